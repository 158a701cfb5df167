/*
 * Manages one user's TrumpetBean entries. Each entry is a row with its name, a marker and check
 * box for the default id, and an edit link. One extra row at the end opens an add dialog. Renaming
 * and adding go through Dialogs input dialogs and NetworkManager requests, and their success
 * callbacks change the adapter's own list before calling notifyDataSetChanged. When an add returns
 * no entry, onRefreshUser reloads the whole list instead. The row type depends on position alone,
 * with the add row at index subaccounts.size().
 */
package com.sdk.game.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.TrumpetBean;
import com.sdk.game.bean.TrumpetRequestParam;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.Dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**小号管理适配器**/
public class TrumpetManageAdapter extends BaseAdapter {

    Activity mContext;
    LayoutInflater mInflater;
    UserInfoBean mUserInfo;
    /**
     * Entries in display order. The add row is not stored here; getCount and getItemViewType
     * append it.
     */
    List<TrumpetBean> subaccounts;

    /**
     * An empty or missing list is replaced by a fresh ArrayList that later additions fill without
     * touching mUserInfo. A non-empty list is kept as the object getList returned.
     */
    public TrumpetManageAdapter(UserInfoBean userInfo, Activity context) {
        mUserInfo=userInfo;
        if(mUserInfo==null || mUserInfo.getSubUserResponse()==null || mUserInfo.getSubUserResponse().getList()==null || mUserInfo.getSubUserResponse().getList().size()<1){
            subaccounts=new ArrayList<>();
        }else{
            subaccounts=mUserInfo.getSubUserResponse().getList();
        }
        mContext=context;
        mInflater=LayoutInflater.from(context);
    }


    /**
     * getViewTypeCount returns 2 to match these two kinds, so the ListView recycles each kind only
     * into rows of the same kind and the holder casts below hold.
     */
    private static final int DEFAULT_TYPE=0;
    private static final int ADD_ID_TYPE=1;
    @Override
    public int getItemViewType(int position){
        // Only the position equal to the list size is the add row. With 3 entries, positions 0 to
        // 2 are entries and position 3 is the add row; with an empty list, position 0 is the add
        // row.
        if(subaccounts!=null && subaccounts.size()>0){
            return position!=subaccounts.size()?DEFAULT_TYPE:ADD_ID_TYPE;
        }
        return ADD_ID_TYPE;
    }
    /**
     * Null is ignored. Otherwise the entry goes before the add row and the list redraws.
     */
    public void addData(TrumpetBean bean){
        if(bean!=null){
            subaccounts.add(bean);
            notifyDataSetChanged();
        }
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolderdefault = null;
        ViewHolderAdd viewHolderAdd=null;
        // The type is read first because it decides both which layout to inflate and which holder
        // class the recycled tag is cast to.
        int type=getItemViewType(position);
        if(convertView==null){
            switch (type){
                case DEFAULT_TYPE:{
                    convertView=mInflater.inflate(Ry.layout.sdk_adapter_trumpet_manage_item, null,false);
                    viewHolderdefault=new ViewHolder();
                    viewHolderdefault.tvName=convertView.findViewById(Ry.id.sdkn_trumpet_manage_nick);
                    viewHolderdefault.tvCurr=convertView.findViewById(Ry.id.sdkn_trumpet_manage_current);
                    viewHolderdefault.cb=convertView.findViewById(Ry.id.sdkn_trumpet_manage_check);
                    viewHolderdefault.tvEdit=convertView.findViewById(Ry.id.sdkn_trumpet_manage_edit);
                    convertView.setTag(viewHolderdefault);
                    break;
                }
                case ADD_ID_TYPE:{
                    convertView=mInflater.inflate(Ry.layout.sdk_adapter_trumpet_manage_add_item, null,false);
                    viewHolderAdd=new ViewHolderAdd();
                    viewHolderAdd.tvAdd=convertView.findViewById(Ry.id.sdkn_trumpet_manage_add);
                    convertView.setTag(viewHolderAdd);
                    break;
                }
            }
        }else{
            switch (type){
                case DEFAULT_TYPE:
                    viewHolderdefault=(ViewHolder) convertView.getTag();
                    break;
                case ADD_ID_TYPE:{
                    viewHolderAdd=(ViewHolderAdd) convertView.getTag();
                    break;
                }
            }
        }
        switch (type){
            case DEFAULT_TYPE:{
                final TrumpetBean subaccount=subaccounts.get(position);
                final int subaccountId=subaccount.getId();
                viewHolderdefault.tvName.setText(subaccount.getSubName());
                // Both markers are hidden before the check, since a recycled row may still show
                // them for the entry it held before.
                viewHolderdefault.tvCurr.setVisibility(View.GONE);
                viewHolderdefault.cb.setVisibility(View.GONE);
                if(mUserInfo.getSubUserResponse().getDefaultId()==subaccount.getId()){
                    viewHolderdefault.tvCurr.setVisibility(View.VISIBLE);
                    viewHolderdefault.cb.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind and replaces the previous entry's listener,
                // so the captured subaccount and id match the row on screen.
                viewHolderdefault.tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The old name is read when the link is tapped, so the comparison uses any
                        // rename made since the bind.
                        final String oldname=subaccount.getSubName();
                        Dialogs.showInputDialog(mContext, "修改小号名称", oldname, "", 3, "修改", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The confirm view's tag holds the entered text. Empty input shows
                                // a toast, and an unchanged name returns without sending a
                                // request.
                                String newname=view.getTag().toString();
                                if(newname.equals("")){
                                    AppUtil.show(mContext,"输入正确的名称");
                                    return;
                                }
                                if(newname.equals(oldname)){
                                    return;
                                }
                                NetworkManager.getInstance(mContext).onAlterUser(mUserInfo.getUserId(), subaccountId, newname, new SDKNetCallBack() {
                                    @Override
                                    public <T> void onSuccess(JsonResult<T> obj) {
                                        // The server message is shown for every response. The list
                                        // changes only on code 200, and only while
                                        // SDKService.mUserInfoBean and its list are present.
                                        AppUtil.show(mContext,obj.getMessage());
                                        if(obj.getCode()==200){
                                            if(SDKService.mUserInfoBean==null){
                                                return;
                                            }
                                            if(SDKService.mUserInfoBean.getSubUserResponse().getList()==null){
                                                return;
                                            }
                                            // Renames the first entry with the same id in this
                                            // list, then redraws. When the list is shared with the
                                            // user info, the rename shows there too.
                                            Iterator<TrumpetBean> iterator=subaccounts.iterator();
                                            while (iterator.hasNext()){
                                                TrumpetBean  subaccount2=iterator.next();
                                                if(subaccount2.getId()==subaccount.getId()){
                                                    subaccount2.setSubName(newname);
                                                    break;
                                                }
                                            }
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onFail(String jsonResult) {
                                        AppUtil.show(mContext,jsonResult);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            }
            case ADD_ID_TYPE:{
                // The background is read from BitmapCache and the listener is reset on every bind,
                // as for the edit link.
                viewHolderAdd.tvAdd.setBackground(BitmapCache.getMainDrawable(mContext));
                viewHolderAdd.tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialogs.showInputDialog(mContext, "是否添加新小号", "","名称不能大于8个字符", 4, "添加", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The request is built with only the user id set.
                                TrumpetRequestParam tParam=new TrumpetRequestParam();
                                tParam.setUserId(mUserInfo.getUserId());
                                // Both callbacks dismiss the progress dialog first, so it closes
                                // on success, on failure and on non-200 codes alike.
                                Dialogs.showProgressDialog(mContext,false);
                                NetworkManager.getInstance(mContext).onSubUser(tParam, new SDKNetCallBack() {
                                    @Override
                                    public <T> void onSuccess(JsonResult<T> obj) {
                                        Dialogs.dismissProgressDialog();
                                        if(obj.getCode()==200){
                                            // A returned entry is appended in place and redrawn. A
                                            // null entry calls onRefreshUser, which reloads the
                                            // whole list and shows its own success toast.
                                            TrumpetBean trumpetBean=(TrumpetBean) obj.getData();
                                            if(trumpetBean==null){
                                                onRefreshUser();
                                            }else{
                                                subaccounts.add(trumpetBean);
                                                notifyDataSetChanged();
                                                AppUtil.show(mContext,"添加成功");
                                            }
                                        }else{
                                            AppUtil.show(mContext,obj.getMessage());
                                        }
                                    }
                                    @Override
                                    public void onFail(String jsonResult) {
                                        Dialogs.dismissProgressDialog();
                                        AppUtil.show(mContext,jsonResult);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            }
        }
        return convertView;
    }


    /**
     * Fetches the user info again, with the id made a string by concatenation, and on code 200
     * replaces the list contents. Nothing changes if SDKService.mUserInfoBean, its list or the
     * response data is null.
     */
    private void onRefreshUser() {
        NetworkManager.getInstance(mContext).refreshUserInfo(mUserInfo.getUserId()+"", new SDKNetCallBack() {
            @Override
            public  <T> void onSuccess(JsonResult<T> obj) {
                if(obj.getCode()==200){
                    if(SDKService.mUserInfoBean==null){
                        return;
                    }
                    if(SDKService.mUserInfoBean.getSubUserResponse().getList()==null){
                        return;
                    }
                   UserInfoBean  userInfo=(UserInfoBean) obj.getData();
                    if(userInfo==null){
                        return;
                    }
                    // Clearing and refilling keeps the same list object, so any other holder of
                    // subaccounts sees the new contents.
                    subaccounts.clear();
                    subaccounts.addAll(userInfo.getSubUserResponse().getList());
                    notifyDataSetChanged();
                    AppUtil.show(mContext,"添加成功");
                }else{
                    AppUtil.show(mContext,obj.getMessage());
                }
            }

            @Override
            public void onFail(String jsonResult) {
                AppUtil.show(mContext,jsonResult);
            }
        });
    }


    @Override
    public int getCount() {
        // One more than the entry count for the add row, so 3 entries give 4 rows. An empty list
        // gives a single row, the add row.
        return subaccounts.size()!=0?subaccounts.size()+1:1;
    }


    @Override
    public Object getItem(int position) {
        // Returns the entry for an entry row. The add row is not backed by any element of
        // subaccounts.
        return subaccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount(){
        return 2;
    }

    class ViewHolder{
        TextView tvName;
        TextView tvCurr;
        CheckBox cb;
        TextView tvEdit;
    }

    class ViewHolderAdd{
        /**
         * The add row's clickable container, which receives the BitmapCache background.
         */
        LinearLayout tvAdd;

    }



}
