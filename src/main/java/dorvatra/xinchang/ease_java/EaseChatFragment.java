/*
 * Shows one conversation and sends text into it. initValues reads the chat type and peer id from
 * the arguments and builds the adapter. onResume and each send reload the whole conversation into
 * mMessages. Nicknames come from the local users table through UserDao, falling back to the raw
 * id. The chat type is used as a one-based index into the SDK's message and conversation type
 * enums.
 */
package dorvatra.xinchang.ease_java;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.UserDao;

/**
 * 聊天界面: 单聊(chatType 1)或聊天室(chatType 3)的消息列表, 输入文字发送
 */
public class EaseChatFragment extends BaseFragment {
    private TitleView mTitleView;
    private ListView mListView;
    private EditText mEditMessage;
    private Button mBtnSend;

    private int mChatType;
    // 单聊对方的用户名或聊天室id
    private String mToChatUsername;
    private UserDao mUserDao;
    /**
     * The adapter's backing list; refreshMessages refills it in place so the adapter keeps the
     * same reference.
     */
    private final List<EMMessage> mMessages = new ArrayList<>();
    private CommonAdapter<EMMessage> mAdapter;
    /**
     * Month-day and hour:minute with no year, shown after the sender.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_ease_chat, null);
        mTitleView = (TitleView) view.findViewById(R.id.titleView);
        mListView = (ListView) view.findViewById(R.id.list_chat_message);
        mEditMessage = (EditText) view.findViewById(R.id.edit_chat_message);
        mBtnSend = (Button) view.findViewById(R.id.btn_chat_send);
        return view;
    }

    @Override
    protected void initValues() {
        Bundle args = getArguments();
        // A missing chat type means single chat.
        mChatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        mToChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        mUserDao = new UserDao(mContext);
        // 嵌在别的页面里时(乡村聊天室)不显示标题栏
        if (args.getBoolean("isHide", false)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setTitleText(nickOf(mToChatUsername));
        }
        mAdapter = new CommonAdapter<EMMessage>(mContext, mMessages, R.layout.item_ease_chat_message) {
            @Override
            public void convert(ViewHolder helper, EMMessage item) {
                // direct() tells whether this device sent the message or received it.
                boolean send = item.direct() == EMMessage.Direct.SEND;
                // 自己发的靠右, 收到的靠左
                ((LinearLayout) helper.getConvertView()).setGravity(send ? Gravity.END : Gravity.START);
                // Sender label is the nickname, two spaces, then the send time; received rows each
                // look up the nickname in the database.
                helper.setText(R.id.tv_chat_from, (send ? "我" : nickOf(item.getFrom())) + "  "
                        + mTimeFormat.format(new Date(item.getMsgTime())));
                // Messages without a text body show their type name in brackets, so an image
                // message shows [IMAGE].
                helper.setText(R.id.tv_chat_content, item.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) item.getBody()).getMessage() : "[" + item.getType().name() + "]");
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mBtnSend.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up messages that arrived while the fragment was hidden.
        refreshMessages();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_chat_send) {
            String content = mEditMessage.getText().toString();
            // Only empty input is ignored; text of spaces alone is still sent.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(content, mToChatUsername);
            // Type 1 picks the first ChatType constant and 3 the third; the value must be at least
            // 1 to index the array.
            message.setChatType(EMMessage.ChatType.values()[mChatType - 1]);
            EMClient.getInstance().chatManager().sendMessage(message);
            // Clears the input and reloads so the list matches the conversation after the send
            // call.
            mEditMessage.setText("");
            refreshMessages();
        }
    }

    /**
     * 进入聊天前存入users表的昵称, 没有时用用户名
     */
    private String nickOf(String username) {
        String nick = mUserDao.getNick(username);
        // A missing or empty nickname falls back to the id.
        return TextUtils.isEmpty(nick) ? username : nick;
    }

    /**
     * 从会话中重新读取全部消息, 标为已读, 并滚动到最后一条
     */
    private void refreshMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mToChatUsername,
                EMConversation.EMConversationType.values()[mChatType - 1], true);
        // Marking all messages read on each reload clears the unread count while this screen is
        // shown.
        conversation.markAllMessagesAsRead();
        mMessages.clear();
        mMessages.addAll(conversation.getAllMessages());
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mMessages.size() - 1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
