/*
 * Reads userId and chatRoomId from its arguments and adds an EaseChatFragment to R.id.container.
 * That fragment gets chat type 3, the chat room id under the key "userId", and isHide set to true.
 */
package dorvatra.xinchang.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.ease_java.EaseChatFragment;

/**
 * 乡村聊天
 */
public class CountryChatFragment extends BaseFragment {
    EaseChatFragment chatFragment;
    private String chatRoomId;
    private String userId;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_country_chats, null);
        return view;
    }

    @Override
    protected void initValues() {
        // getArguments must return a bundle holding these keys before initValues runs.
        userId = getArguments().getString("userId");
        chatRoomId = getArguments().getString("chatRoomId");
        //设置聊天窗口操作
        chatFragment = new EaseChatFragment();
        Bundle args = new Bundle();
        // chat type for the chat room given below
        args.putInt("chatType", 3);
        args.putString("userId", chatRoomId);
        args.putBoolean("isHide",true);
        chatFragment.setArguments(args);
        // The chat fragment is added through the activity's fragment manager rather than a child
        // manager, so its lifetime follows the activity, not this fragment.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
