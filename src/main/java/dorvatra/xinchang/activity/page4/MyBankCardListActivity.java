/*
 * Shows a deposit-card list and a credit-card list, both fed by one adapter over three placeholder
 * strings, plus a button to add a card. initValues builds the data and adapter on the bound list
 * views, and initListeners wires the clicks. A tap on any row in either list opens the card detail
 * screen, and the add button opens the add-card screen.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.ListViewMeasure;

public class MyBankCardListActivity extends BaseActivity {
	
	@Bind(R.id.mDepositCardListView) ListViewMeasure mDepositCardListView;
	@Bind(R.id.mCreditCardListView)  ListViewMeasure mCreditCardListView;
	@Bind(R.id.btn_add_bankcard) Button btnAddBankcard;
	
	private List<String> mListData;
	private CommonAdapter<String> mAdapter;
	
	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_bankcard;
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initValues() {
		
		// The data is the strings "0", "1" and "2", so each list shows three rows.
		mListData = new ArrayList<String>(); 
		
		for(int i = 0;i<3;i++){
			mListData.add(i+"");
		}
		
		// convert is empty, so every row shows the item layout exactly as inflated.
		mAdapter = new CommonAdapter<String>(this, mListData, R.layout.listitem_bankcard) {
			@Override
			public void convert(ViewHolder helper, String item) {
			}
		};
		
		mDepositCardListView.setAdapter(mAdapter);
		// Both lists share one adapter and one data list, so a change to mListData shows up in
		// both.
		mCreditCardListView.setAdapter(mAdapter);
	}

	@Override
	protected void initListeners() {
		mDepositCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position isn't passed on, so every row opens the same detail screen with no
				// card data.
				startActivity(new Intent(context, BankCardDetailActivity.class));
			}
		});

		mCreditCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(context, BankCardDetailActivity.class));
			}
		});
		
		// The activity itself is the listener; onClick picks the action by view id.
		btnAddBankcard.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_bankcard:
			startActivity(new Intent(this, AddBankCardActivity.class));
			break;
		default:
			break;
		}
	}
}
