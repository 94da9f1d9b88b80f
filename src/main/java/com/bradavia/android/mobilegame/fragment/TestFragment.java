/*
 * Debug screen that sends one fixed message-list request and prints the raw reply into an editable
 * text box. The request goes out when the view is created, on refreshData, and on each click of
 * the single button. The success and failure callbacks both write to inputView, which onCreateView
 * builds in code rather than from a layout.
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.entity.req.MessageReqEntity;

/**
* @Description: 测试Fragment
*
* @File: TestFragment.java 
 */
public class TestFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onCreateView; the request callbacks write into it, so they need the view to
     * exist.
     */
    EditText inputView;
    
    private void requestNotiList() {
        MessageReqEntity.Builder builder = new MessageReqEntity.Builder();
        // Asks for the globalnotilist action with again set to 1, the first page (index 0) and ten
        // items per page.
        builder.setAct("globalnotilist").setAgain(1).setPageindex(0).setPagesize(10);
        // Request code 0 is the only code this fragment sends, so the callbacks don't check it.
        sendRequest(0, builder.getMessageReqEntity());
    }
    
    /**
     * @param requestCode
     * @param responseMessage
     * @param args
     * @return
     * @see com.bradavia.android.mobilegame.BaseFragment#onRequestFailed(int, java.lang.String, java.lang.Throwable, java.lang.Object[])
     */
    @Override
    public boolean onRequestFailed(int requestCode, String responseMessage, Throwable t, Object... args) {
        // The prefix lets a failed reply be told apart from a successful one in the box.
        inputView.setText("Failure:\n".concat(responseMessage));
        return true;
    }
    
    /**
     * @param requestCode
     * @param responseMessage
     * @param args
     * @return
     * @see com.bradavia.android.mobilegame.BaseFragment#onRequestSucceeded(int, java.lang.String, java.lang.Object[])
     */
    @Override
    public boolean onRequestSucceeded(int requestCode, String responseMessage, Object... args) {
        inputView.setText("Success:\n".concat(responseMessage));
        // Also logs the raw reply at error level under the DEBUG tag.
        Log.e("DEBUG", responseMessage);
        return true;
    }
    
    /**
     * @see com.bradavia.android.mobilegame.BaseFragment#refreshData()
     */
    @Override
    public void refreshData() {
        super.refreshData();
        requestNotiList();
    }
    
    /**
     * @param v
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        requestNotiList();
    }

    /**
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     * @see com.bradavia.android.mobilegame.BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ScrollView holds a vertical LinearLayout with the full-width button above the text
        // box, so long replies can scroll.
        ScrollView scrollView = new ScrollView(getActivity());
        
        LinearLayout inputLayout = new LinearLayout(getActivity());
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        
        Button startButton = new Button(getActivity());
        startButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        startButton.setText("搞");
        inputLayout.addView(startButton);
        // The fragment itself handles the click, and onClick sends the same request again.
        startButton.setOnClickListener(this);
        
        inputView = new EditText(getActivity());
        inputLayout.addView(inputView);
        
        scrollView.addView(inputLayout);
        return scrollView;
    }

    /**
     * @param view
     * @param savedInstanceState
     * @see com.bradavia.android.mobilegame.BaseFragment#onViewCreated(android.view.View, android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view is shown before the first request goes out.
        showLoadingView();
        requestNotiList();
    }
}
