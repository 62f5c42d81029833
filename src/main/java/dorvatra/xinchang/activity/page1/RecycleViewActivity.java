/*
 * Demo list screen: initView gives the RecyclerView a vertical LinearLayoutManager, initValues
 * fills 100 sample rows and an anonymous RecyclerViewAdapter whose convert writes each row's title
 * and icon, and initListeners toasts the position on click or long click. initListeners uses
 * mAdapter, so it needs initValues to have run first.
 */
package dorvatra.xinchang.activity.page1;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.RecyclerViewAdapter;
import dorvatra.xinchang.base.RecyclerViewHolder;
import dorvatra.xinchang.data.RecyclerViewTest;
import dorvatra.xinchang.interfaces.RecyclerViewOnItemClickListener;

public class RecycleViewActivity extends BaseActivity {

    RecyclerView recycleView;

    private List<RecyclerViewTest> mData;
    private RecyclerViewAdapter<RecyclerViewTest> mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void initView() {
        recycleView= (RecyclerView) findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    @Override
    protected void initValues() {
        mData=new ArrayList<>();
        // Every row shares the same icon; titles differ only by the appended index, 0 through 99.
        for (int i=0;i<100;i++){
            mData.add(new RecyclerViewTest(R.mipmap.main_home_cooking,"下厨房"+i));
        }
        mAdapter=new RecyclerViewAdapter<RecyclerViewTest>(context,mData,R.layout.activity_recycle_item) {
            @Override
            public void convert(RecyclerViewHolder holder, RecyclerViewTest item) {
                // convert receives the holder and the item bound to it, and sets both the text and
                // the image from that item.
                holder.setText(R.id.tv_text,item.getTitle());
                holder.setImageResource(R.id.iv_image,item.getIcon());
            }
        };
        recycleView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {

       mAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
           @Override
           public void OnRecycleItemClick(View view, int position) {
               // The position passed in is the row's index in mData, so clicking the first row
               // shows 0.
               Toast.makeText(context, "position click " + position, Toast.LENGTH_SHORT).show();
           }

           @Override
           public void onRecycleItemLongClick(View view, int position) {
               Toast.makeText(context, "position long click" + position, Toast.LENGTH_SHORT).show();
           }
       });



    }
}
