/*
 * Hosts three child screens, recharge, gift center and account trading, behind three tab headers,
 * and swaps them in one content frame through the child fragment manager. The constructor builds
 * all three children with the same jump listener. initFragment puts them in a fixed order and
 * marks every index hidden in showFragments. A header tap hides all three underlines, shows its
 * own, and passes its child to showFragment, which flags that index as shown and commits one
 * transaction per child. initView selects no tab, so the frame gets a child only after the first
 * tap.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sdk.game.Ry;
import com.sdk.game.listener.OnFragmentJumpListener;

import java.util.ArrayList;
import java.util.Hashtable;

public class CurrentGameFragment extends BaseFragment {

    public static String TAG = CurrentGameFragment.class.getSimpleName();

    RelativeLayout sdkn_current_game_recharge;//充值
    RelativeLayout sdkn_current_game_gift;//礼包
    RelativeLayout sdkn_current_game_account;//账号买卖
    View sdkn_current_gamerecharge_view;
    View sdkn_current_game_gift_view;
    View sdkn_current_game_account_view;

    FrameLayout sdkn_current_game_content;

    /**
     * Children in index order: 0 is recharge, 1 is gift, 2 is account; the index links each child
     * to its flag in showFragments.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager manager;
    /**
     * Maps index to shown flag; after initFragment it holds one key per child, which showFragment
     * relies on when it unboxes each flag.
     */
    Hashtable<Integer, Boolean> showFragments = new Hashtable<>();
    /**
     * Reassigned for every child in showFragment, since a FragmentTransaction can be committed
     * only once.
     */
    private FragmentTransaction transaction;

    RechargeFragment rechargeFragment;
    GiftCenterFragment giftCenterFragment;
    AccountDealFragment accountDealFragment;

    public static CurrentGameFragment newInstance(String child, OnFragmentJumpListener onFragJumpListener) {

        Bundle args = new Bundle();

        // Only a non-empty child name is stored; null or an empty string leaves the arguments
        // without a "child" key.
        if (child != null && !child.isEmpty()) {
            args.putString("child", child);
        }

        CurrentGameFragment fragment = new CurrentGameFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    public CurrentGameFragment() {
        // The children get their jump listener from the activity when they are attached.
        this(null);
    }

    public CurrentGameFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
        // The children are created with this fragment, so the same instances are reused on every
        // tab tap and kept across view recreation.
        rechargeFragment = RechargeFragment.newInstance(onFragJumpListener);
        giftCenterFragment = GiftCenterFragment.newInstance(onFragJumpListener);
        accountDealFragment = AccountDealFragment.newInstance(onFragJumpListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_current_game,
                null, false);

        initView(view);
        return view;
    }


    private void initView(View view) {
        sdkn_current_game_recharge = (RelativeLayout) view.findViewById(Ry.id.sdkn_current_game_recharge);
        sdkn_current_game_gift = (RelativeLayout) view.findViewById(Ry.id.sdkn_current_game_gift);
        sdkn_current_game_account = (RelativeLayout) view.findViewById(Ry.id.sdkn_current_game_account);

        sdkn_current_gamerecharge_view = view.findViewById(Ry.id.sdkn_current_gamerecharge_view);
        sdkn_current_game_gift_view = view.findViewById(Ry.id.sdkn_current_game_gift_view);
        sdkn_current_game_account_view = view.findViewById(Ry.id.sdkn_current_game_account_view);

        sdkn_current_game_content = (FrameLayout) view.findViewById(Ry.id.sdkn_current_game_content);
        initFragment();
        sdkn_current_game_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cleanVis();
                sdkn_current_gamerecharge_view.setVisibility(View.VISIBLE);
                showFragment(rechargeFragment);
            }
        });
        sdkn_current_game_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cleanVis();
                sdkn_current_game_gift_view.setVisibility(View.VISIBLE);
                showFragment(giftCenterFragment);
            }
        });
        sdkn_current_game_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cleanVis();
                sdkn_current_game_account_view.setVisibility(View.VISIBLE);
                showFragment(accountDealFragment);
            }
        });
    }


    private void initFragment() {
        // Cleared first so that a rebuilt view does not add the children a second time and shift
        // their indexes.
        fragments.clear();
        showFragments.clear();
        fragments.add(rechargeFragment);
        fragments.add(giftCenterFragment);
        fragments.add(accountDealFragment);
        for (int i = 0; i < fragments.size(); i++) {
            showFragments.put(i, false);
        }
    }

    private void cleanVis() {
        sdkn_current_gamerecharge_view.setVisibility(View.INVISIBLE);
        sdkn_current_game_gift_view.setVisibility(View.INVISIBLE);
        sdkn_current_game_account_view.setVisibility(View.INVISIBLE);
    }

    private void showFragment(Fragment fragment) {
        for (int i = 0; i < showFragments.size(); i++) {
            // Exactly one index matches the tapped child; for example, tapping gift (index 1)
            // gives the flags 0 false, 1 true, 2 false.
            if (i == fragments.indexOf(fragment)) {
                showFragments.put(i, true);
            } else {
                showFragments.put(i, false);
            }
        }
        manager = getChildFragmentManager();
        // Each child gets its own transaction and commit; for the gift tap this removes recharge,
        // replaces the frame's contents with the gift center, then removes account deal.
        for (int i = 0; i < showFragments.size(); i++) {
            transaction = manager.beginTransaction();
            // A null child ends the loop, so later children get no transaction, while the ones
            // already committed still apply.
            if (fragments.get(i) == null) {
                return;
            }
            if (showFragments.get(i)) {
                transaction.replace(Ry.id.sdkn_current_game_content, fragments.get(i));
            } else {
                transaction.remove(fragments.get(i));
            }
            transaction.commit();
        }
    }

}
