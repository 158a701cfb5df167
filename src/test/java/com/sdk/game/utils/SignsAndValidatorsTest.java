/*
 * Checks the MD5 signs that Md5Util builds over request beans and user answers, using a fixed app
 * key, along with the IDCardUtil and AccountValidatorUtil checks behind the SDK's forms.
 * SDKService.appKey is a static field: it is set to "k" before each test and put back afterwards,
 * so the expected strings can end in that known key.
 */
package com.sdk.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sdk.game.SDKService;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signs the SDK's requests carry and its user answers are checked by, and the validators its forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class SignsAndValidatorsTest {
    /**
     * Holds the app key that was in place before each test, so restoreKey can put it back.
     */
    private String appKey;

    @Before
    public void setKey() {
        appKey = SDKService.appKey;
        SDKService.appKey = "k";
    }

    @After
    public void restoreKey() {
        SDKService.appKey = appKey;
    }

    @Test
    public void aRequestIsSignedOverItsOwnSimpleNonEmptyFieldsSortedThenThePrefixAndTheAppKey() {
        GamePayParam order = new GamePayParam();
        order.setAmount(600);
        order.setGoodsName("60钻石");
        order.setPayChannelId(2);
        order.setExInfo("");                             // empty: left out
        order.setSign("stale");                          // the sign itself: left out
        order.setWxParams(new GamePayParam.WxParams());  // nested: left out
        // Keys in alphabetical order. Numeric fields left at 0 are still signed, while the empty
        // exInfo, the sign itself and the nested WxParams are not.
        String fields = "amount=600&channelId=0&couponId=0&discount=0&goodsName=60钻石&mlChannelId=0&osType=1"
                + "&payChannelId=2&payChannelType=0&payType=0&productId=0&realAmount=0&userId=0&wzChannelId=0";
        assertEquals(Md5Util.md5(fields + "k"), Md5Util.md5Sign(order));
        // The prefix goes between the field string and the key, giving "&key=k" at the end.
        assertEquals(Md5Util.md5(fields + "&key=k"), Md5Util.md5Sign(order, "&key="));
        // lowercase hex, 32 characters: UserCallBack takes a 32-character password as already hashed
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
    }

    @Test
    public void aUserAnswersSignCoversItsIdNameAndPhoneWhenItHasOne() {
        UserInfoBean user = new UserInfoBean();
        user.setUserId(100001);
        user.setUserName("player1");
        user.setUserPhone("");
        // With an empty phone the field is left out. The suffix comes after the fields and before
        // the key.
        assertEquals(Md5Util.md5("userId=100001&userName=player1&DC=100001k"), Md5Util.resultMd5Sign(user, "&DC=100001"));
        user.setUserPhone("13800138000");
        assertEquals(Md5Util.md5("userId=100001&userName=player1&userPhone=13800138000&DC=100001k"),
                Md5Util.resultMd5Sign(user, "&DC=100001"));
    }

    @Test
    public void anIdCardNumberNeedsARealPastBirthDateAndItsCheckDigit() {
        assertTrue(IDCardUtil.IDCardValidate("11010519491231002x"));
        assertTrue(IDCardUtil.IDCardValidate("110105200002290013"));  // 29 February of a leap year
        assertFalse(IDCardUtil.IDCardValidate("110105194912310021")); // wrong check digit
        assertFalse(IDCardUtil.IDCardValidate("110105199902290013")); // no 29 February in 1999
        assertFalse(IDCardUtil.IDCardValidate("110105210001010015")); // born in 2100
        assertFalse(IDCardUtil.IDCardValidate("1101051949123100"));   // too short
    }

    @Test
    public void theFormsAcceptPhonesAccountNamesAndPasswordsByTheirRules() {
        assertTrue(AccountValidatorUtil.isMobile("13800138000"));
        // A number must start with a valid prefix, which "12" is not, and have 11 digits.
        assertFalse(AccountValidatorUtil.isMobile("12800138000"));
        assertFalse(AccountValidatorUtil.isMobile("1380013800"));
        assertTrue(AccountValidatorUtil.isUsername("player_1"));
        assertFalse(AccountValidatorUtil.isUsername("1player"));
        assertFalse(AccountValidatorUtil.isUsername("abcde"));
        assertTrue(AccountValidatorUtil.isPassword("123456"));
        assertFalse(AccountValidatorUtil.isPassword("12345"));
        assertFalse(AccountValidatorUtil.isPassword("secret 1"));
        assertEquals("12.50", AccountValidatorUtil.showMoney(12.5));
        // Keeps the first three and last four digits and masks the middle four.
        assertEquals("138****8000", AccountValidatorUtil.phoneHide("13800138000"));
        // Keeps the first three and last four characters and masks the eleven between them.
        assertEquals("110***********002X", AccountValidatorUtil.idCardHide("11010519491231002X"));
    }
}
