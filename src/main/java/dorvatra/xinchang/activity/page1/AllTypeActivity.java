/*
 * Fetches a flat list of categories from the server and shows each top-level category that has
 * children as a coloured list row, with a grid of its children inside. The intent extra "type"
 * selects the mode: "1" loads the children of the intent's "pId" and sets a title, and any other
 * value is forced to "0", which loads all categories. initValues relies on initView having reduced
 * type to "0" or "1". The response callback fills mList, mListParent and mListParentResult, and
 * row binding later reads them. The mode also decides where a tapped child opens:
 * SaleGoodsListActivity for "1", ShopListActivity otherwise.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.model.AllTypeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 显示所有的分类
 */
public class AllTypeActivity extends BaseActivity {

    /**
     * Single list; each row is one top-level category with its children's grid embedded.
     */
    private ListView mListAllType;
    private CommonAdapter<AllTypeModel> mAdapter;
    /**
     * mList holds the whole server response, mListParent the entries whose pid is "0", and
     * mListParentResult those parents that have at least one child.
     */
    private List<AllTypeModel> mList, mListParent, mListParentResult;
    /**
     * Rows cycle through these five colours by position; for example, row 7 gives 7 % 5 = 2 and
     * uses "#8462AC" for both its bar and its title.
     */
    private String[] colors = {"#E2834A", "#50B41F", "#8462AC", "#778590", "#E1B64F"};
    /**
     * pId is read only in mode "1", where it selects whose children the server returns.
     */
    private String type = "0", pId;
    /**
     * Built in initValues and enqueued by getAllTypeData; a Retrofit Call can be enqueued only
     * once, so each fetch needs a newly built call.
     */
    private Call<JsonResultBase<List<AllTypeModel>>> call;
    private TitleView titleView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_alltype;
    }

    @Override
    protected void initView() {
        mListParent = new ArrayList();
        mListParentResult = new ArrayList();
        mListAllType = (ListView) findViewById(R.id.listAllType);
        titleView = (TitleView) findViewById(R.id.titleView_allType);

        // A missing extra or any value other than "1" falls through to the else branch and becomes
        // "0".
        type = getIntent().getStringExtra("type");
        if (NotNull.isNotNull(type) && "1".equals(type)) {

            // With no "titleName" extra the title falls back to a fixed "more categories" text.
            if (NotNull.isNotNull(getIntent().getStringExtra("titleName"))) {
                titleView.setTitleText(getIntent().getStringExtra("titleName"));
            } else {
                titleView.setTitleText("更多分类");
            }

        } else {
            // In mode "0" the title is left as the layout defines it.
            type = "0";
        }


    }

    @Override
    protected void initValues() {
        switch (type) {
            case "0":
                call = ServiceFactory.createServiceFrom(RequestApiService.class).getAllType();
                getAllTypeData();
                break;
            case "1":
                // Child mode asks the server only for the categories under this parent id.
                pId = getIntent().getStringExtra("pId");
                call = ServiceFactory.createServiceFrom(RequestApiService.class).getChildType(pId);
                getAllTypeData();
                break;
            default:
                call = ServiceFactory.createServiceFrom(RequestApiService.class).getAllType();
                getAllTypeData();
                break;
        }

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Sends the prepared call; on success it filters the tree and binds the list, and on failure
     * it shows a toast.
     */
    private void getAllTypeData() {
        call.enqueue(new Callback<JsonResultBase<List<AllTypeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<AllTypeModel>>> call, Response<JsonResultBase<List<AllTypeModel>>> response) {
                // The HTTP status and the body's own code must both be 200. A body code other than
                // 200 shows nothing at all, while a non-200 HTTP status shows a connection toast.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mList = response.body().getData();
                        if (NotNull.isNotNull(mList)) {
                            // First pass: collect the roots, that is, entries whose pid is "0".
                            for (int i = 0; i < mList.size(); i++) {
                                if ("0".equals(mList.get(i).getPid())) {
                                    mListParent.add(mList.get(i));
                                }
                            }

                            //判断上一级是否有数据
                            for (int i = 0; i < mListParent.size(); i++) {
                                // Second pass: keep a root only if some entry names it as pid. The
                                // break adds each root at most once; for example, roots with ids 1
                                // and 2 where only one entry has pid "1" keep just root 1.
                                for (int j = 0; j < mList.size(); j++) {
                                    if (mListParent.get(i).getId().equals(mList.get(j).getPid())) {
                                        mListParentResult.add(mListParent.get(i));
                                        break;
                                    }
                                }
                            }

                            if (NotNull.isNotNull(mListParentResult)) {
                                // convert runs each time a row is bound, so the work below repeats
                                // on every scroll.
                                mAdapter = new CommonAdapter<AllTypeModel>(context, mListParentResult, R.layout.alltype_list_item) {
                                    @Override
                                    public void convert(ViewHolder helper, final AllTypeModel item) {
                                        // Children are gathered afresh on each bind by scanning
                                        // all of mList for entries whose pid equals this row's id.
                                        final List<AllTypeModel> mListChild = new ArrayList();

                                        // The colour index comes from the row position, so a row's
                                        // colour depends on where it sits and not on the category.
                                        helper.getView(R.id.view_line).setBackgroundColor(Color.parseColor(colors[helper.getPosition() % colors.length]));
                                        ((TextView) helper.getView(R.id.all_type_mode)).setTextColor(Color.parseColor(colors[helper.getPosition() % colors.length]));
                                        helper.setText(R.id.all_type_mode, item.getClassName());

                                        for (int i = 0; i < mList.size(); i++) {
                                            if (item.getId().equals(mList.get(i).getPid())) {
                                                mListChild.add(mList.get(i));
                                            }
                                        }

                                        // The inner grid is shown only when the row has children
                                        // and is hidden otherwise.
                                        if (NotNull.isNotNull(mListChild)) {
                                            helper.getView(R.id.pre_layout).setVisibility(View.VISIBLE);
                                            ((GridViewMeasure) helper.getView(R.id.pre_layout)).setAdapter(new CommonAdapter<AllTypeModel>(context, mListChild, R.layout.all_type_text) {
                                                @Override
                                                public void convert(ViewHolder holder, AllTypeModel sonItem) {
                                                    holder.setText(R.id.all_type_item, sonItem.getClassName());

                                                }
                                            });
                                            // The mode captured at load time picks the destination
                                            // screen for every child tap in this row.
                                            if ("1".equals(type)) {
                                                ((GridViewMeasure) helper.getView(R.id.pre_layout)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                        Intent intent = new Intent(context, SaleGoodsListActivity.class);
                                                        // The id is concatenated with an empty string so
                                                        // that it is passed as a String extra.
                                                        intent.putExtra("shopClassId", "" + mListChild.get(i).getId());
                                                        intent.putExtra("className", mListChild.get(i).getClassName());
                                                        intent.putExtra("pid", mListChild.get(i).getPid());
                                                        startActivity(intent);
                                                    }
                                                });
                                            } else {
                                                ((GridViewMeasure) helper.getView(R.id.pre_layout)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                        // Shop list mode "2", with the tapped child's name,
                                                        // its id and its parent's id as extras.
                                                        Intent intent = new Intent(context, ShopListActivity.class);
                                                        intent.putExtra("selectTitie", mListChild.get(i).getClassName());
                                                        intent.putExtra("shopType", "2");
                                                        intent.putExtra("classId", mListChild.get(i).getId());
                                                        Logger.e("classId = " + mListChild.get(i).getId());
                                                        intent.putExtra("parentId", mListChild.get(i).getPid());
                                                        Logger.e("parentId = " + mListChild.get(i).getPid());
                                                        startActivity(intent);

                                                    }
                                                });
                                            }

                                        } else {
                                            helper.getView(R.id.pre_layout).setVisibility(View.GONE);
                                        }

                                    }
                                };
                                mListAllType.setAdapter(mAdapter);
                            } else {
                                // Shown when no root has any children.
                                setEmptyView(mListAllType, "暂无更多数据", R.drawable.bg_no_collection);
                            }

                        }
                    }
                } else {
                    // Only the non-200 HTTP branch shows this toast; a body code other than 200
                    // stays silent.
                    ToastUtil.showShortToast(context, "网络连接失败！");

                }

            }

            @Override
            public void onFailure(Call<JsonResultBase<List<AllTypeModel>>> call, Throwable t) {
                // Transport failures, such as no connection or a timeout, land here.
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

}
