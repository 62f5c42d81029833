/*
 * Fetches the whole shop-class list once and shows it as a two-level category list. Each class
 * whose pid is "0" and that has at least one child becomes a ListView row, and that row's children
 * fill a grid inside it. The raw list mList stays in a field because each row's convert rescans it
 * to build that row's children. Tapping a child opens ShopListActivity with the child's name, id
 * and parent id, plus shopType "2". The callback fills mListParent and mListParentResult, so both
 * must already exist from initView when the response arrives.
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
import dorvatra.xinchang.model.AllTypeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 特卖广告
 * 
 *
 */
public class SaleMainAdvertiseDetailActivity extends BaseActivity {
    private ListView mListAllType;
    private List<AllTypeModel> mList;
    private CommonAdapter<AllTypeModel> mAdapter;
    /**
     * Every class whose pid is "0", in server order, including parents that turn out to have no
     * children.
     */
    private List<AllTypeModel> mListParent;// 父列表
	/**
	 * The parents that have at least one child; only these become rows.
	 */
	private List<AllTypeModel> mListParentResult;
    
    /**
     * Colors cycle by row position: row 0 takes the first, row 5 takes the first again (5 % 5 =
     * 0), and row 7 takes the third (7 % 5 = 2).
     */
    private String[] colors = new String[] { "#E2834A", "#50B41F", "#8462AC", "#778590", "#E1B64F" };//设置分类左侧竖线颜色

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_alltype;
    }

    @Override
    protected void initView() {
        mListParent = new ArrayList<>();
		mListParentResult = new ArrayList<>();
        mListAllType = (ListView) findViewById(R.id.listAllType);
    }

    @Override
    protected void initValues() {
        // The request runs asynchronously, so the list stays unset until onResponse runs.
        Call<JsonResultBase<List<AllTypeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAllShopClass();
        call.enqueue(new Callback<JsonResultBase<List<AllTypeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<AllTypeModel>>> call, Response<JsonResultBase<List<AllTypeModel>>> response) {
                // Only an HTTP status other than 200 shows a toast; an HTTP 200 whose body code is
                // not 200 leaves the screen blank.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mList = response.body().getData();
                        // When NotNull.isNotNull rejects the data, neither an adapter nor an empty
                        // view is set.
                        if (NotNull.isNotNull(mList)) {
                            //找出父列表
                            for (int i = 0; i < mList.size(); i++) {
                                // Calling equals on the literal keeps a null pid from throwing;
                                // such an entry is simply not a parent.
                                if ("0".equals(mList.get(i).getPid())) {
                                    mListParent.add(mList.get(i));
                                }
                            }
						// Each parent is added at most once because the inner loop breaks at its
						// first child. With parents A (id 1) and B (id 2) and a single entry whose
						// pid is 1, the result is [A] and B is dropped.
						for (int i = 0; i < mListParent.size(); i++) {
							for (int j = 0; j < mList.size(); j++) {
								if (mListParent.get(i).getId().equals(mList.get(j).getPid())) {
									mListParentResult.add(mListParent.get(i));
									break;
								}
							}
						}
                            // The empty view appears when there are no parents, or when none of
                            // them has a child.
                            if (NotNull.isNotNull(mListParentResult)) {
                                mAdapter = new CommonAdapter<AllTypeModel>(context, mListParentResult, R.layout.alltype_list_item) {
                                    @Override
                                    public void convert(ViewHolder helper, AllTypeModel item) {
                                        // The list is rebuilt on every bind by scanning all of
                                        // mList. It is final so the click listener below can read
                                        // it.
                                        final List<AllTypeModel> mListChild = new ArrayList<>();
                                        // The line and the title share the same color, chosen by
                                        // the row's position.
                                        helper.getView(R.id.view_line).setBackgroundColor(Color.parseColor(colors[helper.getPosition() % colors.length]));
                                        ((TextView) helper.getView(R.id.all_type_mode)).setTextColor(Color.parseColor
                                                (colors[helper.getPosition() % colors.length]));
                                        helper.setText(R.id.all_type_mode, item.getClassName());
                                        // Only direct children are collected: entries whose pid
                                        // equals this row's id.
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (item.getId().equals(mList.get(i).getPid())) {
                                                mListChild.add(mList.get(i));
                                            }
                                        }
                                        // A row with no children hides its grid, so a recycled row
                                        // does not keep showing an earlier row's grid.
                                        if (NotNull.isNotNull(mListChild)) {
                                            helper.getView(R.id.pre_layout).setVisibility(View.VISIBLE);
                                            ((GridViewMeasure) helper.getView(R.id.pre_layout)).setAdapter(new CommonAdapter<AllTypeModel>(context, mListChild, R.layout.all_type_text) {
                                                @Override
                                                public void convert(ViewHolder holder, AllTypeModel sonItem) {
                                                    holder.setText(R.id.all_type_item, sonItem.getClassName());
                                                }
                                            });
                                            //分类
                                            ((GridViewMeasure) helper.getView(R.id.pre_layout)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    Intent intent = new Intent(context, ShopListActivity.class);
                                                    // The extra keys are used exactly as
                                                    // ShopListActivity reads them.
                                                    intent.putExtra("selectTitie",mListChild.get(position).getClassName());
                                                    intent.putExtra("shopType", "2");
                                                    intent.putExtra("classId",mListChild.get(position).getId());
                                                    // Logs the class id and parent id that are passed
                                                    // on.
                                                    Logger.e("classId = "+mListChild.get(position).getId());
                                                    intent.putExtra("parentId",mListChild.get(position).getPid());
                                                    Logger.e("parentId = "+mListChild.get(position).getPid());
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            helper.getView(R.id.pre_layout).setVisibility(View.GONE);
                                        }
                                    }
                                };
                                mListAllType.setAdapter(mAdapter);
                            } else {
                            	// Shown when no parent has any child.
                            	setEmptyView(mListAllType,"暂无更多数据",R.drawable.bg_no_collection);
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<AllTypeModel>>> call, Throwable t) {
                // Reached on transport errors, where no HTTP response was received at all.
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * Nothing to register here, because the grid click listeners are attached inside convert.
     */
    @Override
    protected void initListeners() {

    }

}
