/*
 * Connects a nickname form's cancel and confirm buttons to one listener from the owner, which
 * tells them apart by the argument it receives: null for cancel, or the nickname EditText after a
 * confirm with non-blank text.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.utils.AppUtil;

public class ModifyNicknamesHolder {
    View mRoot;
    Activity mContext;
    EditText input_ed;
    View.OnClickListener onClickListener;
    public ModifyNicknamesHolder(View root, Activity mContext,View.OnClickListener onClickListener){
        mRoot = root;
        this.mContext = mContext;
        this.onClickListener =  onClickListener;
        init();
    }

    private void init(){

        input_ed = mRoot.findViewById(Ry.id.sdkn_modify_nicknames_et);
        TextView cancle = mRoot.findViewById(Ry.id.sdkn_modify_nicknames_cancle);
        TextView config = mRoot.findViewById(Ry.id.sdkn_modify_nicknames_config);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null signals a cancel, so the listener must accept a null view.
                onClickListener.onClick(null);
            }
        });

        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitNick();
            }
        });
    }

    /**
     * The text is trimmed, so a nickname of only spaces is refused with a prompt and the listener
     * is not called. On success, the listener gets the EditText and reads its text itself.
     */
    private void commitNick(){
        String nickNames = "";
        if(input_ed != null){
            nickNames = input_ed.getText().toString().trim();
        }

        if(TextUtils.isEmpty(nickNames)){
            AppUtil.show(mContext,"昵称不能为空");
            return;
        }
        onClickListener.onClick(input_ed);

    }
}
