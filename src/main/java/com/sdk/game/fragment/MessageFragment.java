/*
 * Shows a message list screen: onCreateView inflates the layout and initView finds the list, the
 * empty-state layout and the progress bar, then binds a MessageAdapter built over mDatalistBeans.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.sdk.game.Ry;
import com.sdk.game.adapter.MessageAdapter;
import com.sdk.game.bean.MessageListBean;
import com.sdk.game.listener.OnFragmentJumpListener;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {
    public static String TAG = MessageFragment.class.getSimpleName();
    ListView lv_message;

    MessageAdapter messageAdapter;
    LinearLayout sdkn_ll_nothing_message;
    ProgressBar sdkn_pb_message;
    /**
     * Only the listener constructor creates this list; an instance made with the no-argument
     * constructor reaches initView with it still null, and initView hands it to the adapter as it
     * is.
     */
    List<MessageListBean.DatalistBean> mDatalistBeans;

    public MessageFragment() {
    }

    public MessageFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
        mDatalistBeans = new ArrayList<>();
    }

    /**
     * The arguments bundle is empty; the listener is passed only through the constructor.
     */
    public static MessageFragment newInstance(OnFragmentJumpListener onFragJumpListener) {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied against the container.
        View view = inflater.inflate(Ry.layout.sdk_fragment_message, null);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        lv_message = (ListView) rootView.findViewById(Ry.id.sdkn_message_lv);
        sdkn_ll_nothing_message = (LinearLayout) rootView.findViewById(Ry.id.sdkn_ll_nothing);
        sdkn_pb_message = (ProgressBar) rootView.findViewById(Ry.id.sdkn_progressbar);
        // The adapter gets the fragment's own list field, so it must be set up before this runs.
        messageAdapter = new MessageAdapter(rootView.getContext(), mDatalistBeans);
        lv_message.setAdapter(messageAdapter);
        lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }
}
