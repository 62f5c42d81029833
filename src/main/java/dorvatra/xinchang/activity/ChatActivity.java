/*
 * Hosts the chat fragment and passes it the starting intent's extras unchanged as its arguments.
 */
package dorvatra.xinchang.activity;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.ease_java.EaseChatFragment;

/**
 * 单聊界面: 把 "chatType"(1) 和 "userId"(对方用户名) 交给聊天Fragment
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValues() {
        EaseChatFragment chatFragment = new EaseChatFragment();
        // Whatever extras the caller set become the fragment's arguments; an intent without extras
        // gives it null arguments.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void initListeners() {
    }
}
