/*
 * Turns resource names into the integer ids that the Android resource table assigns at run time,
 * so SDK code can reach drawables, views, layouts, styles, animations and a raw file without
 * compiling against the host app's R class. A Context stored once by init supplies the package
 * whose resources are searched. Each nested holder class fills its public static int fields by
 * calling getId when that holder is first initialized. The single styleable field comes from
 * getStyleable, which reads the app's R$styleable class by reflection. A holder initializes only
 * once, so init must run before any holder field is first read; otherwise that holder's lookups
 * see a null context.
 */
package com.sdk.game;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * Has no instance state, since every member is static. The nested classes act as namespaces
 * grouped by resource type, so callers write Ry.id.name or Ry.layout.name much as they would with
 * a generated R class.
 */
public class Ry {

/**
 * Shared by every lookup in this class and read by each holder's field initializers at the moment
 * that holder is initialized. It stays null until init receives a non-null Context, and nothing in
 * this class clears it afterwards.
 */
private static Context sContext ;
	
	/**
	 * Stores the Context whose package and Resources all later lookups use. A second non-null call
	 * replaces the stored Context but does not recompute fields in holders that are already
	 * initialized, because those values were fixed when each holder first loaded.
	 */
	public static final void init(Context context){
		// A null argument leaves sContext as it was instead of clearing it, so this method cannot
		// return the class to its state before init.
		if(context != null){
			sContext = context;
		}
	}
	
    /**
     * Resolves one resource name of one type to its id in the context's own package. It returns 0
     * instead of throwing when the context is null or the type or name is empty. Each int field in
     * the holders below comes from one call here. For example, getId("sdkn_login_btn", "id",
     * sContext) yields the id declared under that name, or 0 if the app defines none.
     */
    private static final int getId(String name, String defType, Context context){
    	// Checked first because each later step dereferences the context. A holder initialized
    	// before init was called lands here once for each of its fields, and all of those fields
    	// keep 0.
    	if(context == null) {
			// Uses print rather than println, so repeated failures, such as a whole holder read
			// before init, run together on one line of standard output with no separator between
			// messages.
			System.out.print("dcsdk" + 
		"----------------------context");
			// 0 is never a valid resource id, so this early return shares its meaning with
			// getIdentifier's own not-found result; callers cannot tell the two causes apart from
			// the value.
			return 0;
		}
		// TextUtils.isEmpty treats both null and a zero-length string as empty, so either value
		// skips the lookup. Each call in this file passes a non-empty literal type, so this branch
		// cannot fire for them.
		if(TextUtils.isEmpty(defType)) {
			// The three messages differ only in their suffix, which names the check that failed:
			// context, type or resName.
			System.out.print("dcsdk" + 
		"----------------------type");
			return 0;
		}
		// Follows the same emptiness rule for the name. Each name in this file is a non-empty
		// literal, so for these calls only the context check above can fail.
		if(TextUtils.isEmpty(name)) {
			System.out.print("dcsdk" + 
		"----------------------resName");
			return 0;
		}
		// Searches the stored context's Resources for the name under defType, in the package that
		// the context reports; for example, "sdk_float_view" with type "layout". getIdentifier
		// returns 0 when no such resource exists, so a misspelled or renamed resource shows up as
		// a silent 0 rather than an exception. The name must equal the declared resource name
		// exactly.
		return context.getResources().getIdentifier(name, defType,context.getPackageName()); 
	}
    
   
    /**
     * Fetches a styleable entry by scanning the public fields of the app's generated R$styleable
     * class and returning the value of the first field whose name equals name. The result is
     * returned as Object, and the styleable holder casts it. It is null when the class cannot be
     * loaded, no field matches, or reading the field fails. The context must be non-null, because
     * its package name forms the class name.
     */
    private static final Object getStyleable(Context context, String name){
		// Stays null unless a matching field is found and read, so every failure path below hands
		// the caller null.
		Object result = null;
		try {
			// Builds the binary name of the nested class: a context reporting package
			// com.example.game would give com.example.game.R$styleable. Loading succeeds only when
			// the R class lives in exactly the Java package that the context reports.
			Class<?> forName = Class.forName(context.getPackageName()+".R$styleable");
			// getFields returns only public fields, and the loop below is a plain linear scan over
			// them; an empty array leaves result null.
			Field[] fields = forName.getFields();

			for(int i = 0; i < fields.length; ++i) {
				Field field = fields[i];
				// String.equals is an exact, case-sensitive comparison, so the argument must spell
				// the field name exactly as the R class declares it.
				if(field.getName().equals(name)) {
					// Passing null as the receiver reads a static field. A reference-typed field
					// such as int[] comes back as the object it holds. A primitive int field would
					// come back wrapped as an Integer.
					result = field.get(null);
					// Stops at the first match, so the value returned is the value of the field
					// that matched first in the array's order.
					break;
				}
			}
		} catch (ClassNotFoundException e) {
			// Each of the three handlers prints a stack trace and falls through to return null.
			// Exception types not listed here are not caught and propagate to the caller, which
			// for the styleable holder means during its class initialization.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Callers must handle null, because nothing here substitutes an empty array.
		return result;
	}
	
	/**
	 * Its field is a plain static int computed at run time rather than a constant expression. It
	 * therefore cannot serve as a case label in a switch statement, and the same holds for every
	 * field in every holder of this class.
	 */
	public static final class raw {
        /**
         * Looks up the raw resource named sdk_progress. A raw id is the kind of value that
         * Resources.openRawResource accepts, and it is 0 if the app has no raw file under that
         * name.
         */
        public static int sdk_progress = getId("sdk_progress", "raw", sContext);
    }
    
    /**
     * Declares no fields, so loading it performs no lookups and it offers no string ids. A new
     * entry would follow the same pattern with type "string".
     */
    public static final class string {
      
    }
    
    /**
     * Both animation ids are computed in declaration order when this holder first loads. A missing
     * animation leaves only its own field at 0 and does not affect the other.
     */
    public static final class anim {
        public static int sdkn_rotating = getId("sdkn_rotating", "anim", sContext) ;
        public static int sdkn_reverse_anim = getId("sdkn_reverse_anim", "anim", sContext) ;
    }

    /**
     * The two style lookups are independent, so one can resolve while the other stays 0. Any code
     * that uses these values should expect 0 when the app lacks the style.
     */
    public static final class style {
    	public static int sdkn_dialog1 = getId("sdkn_dialog1", "style", sContext) ;
        public static int sdkn_dialog2 = getId("sdkn_dialog2", "style", sContext) ;
    }

    /**
     * This holder goes through getStyleable instead of getId, so its value comes from the R class
     * by reflection rather than from the resource table. It is null rather than 0 when not found.
     */
    public static final class styleable {
        /**
         * The field is named mainText but reads the entry named MainPagerItemView; only the string
         * decides which entry is read. The cast succeeds for an int[] or for null. A matching
         * field of another type, such as an Integer from a primitive int field, would throw
         * ClassCastException while this holder initializes. If sContext is still null, the
         * package-name read throws instead of returning null, so this holder must not be touched
         * before init.
         */
        public static int[] mainText = (int[])getStyleable(sContext, "MainPagerItemView") ;
    }

    /**
     * Holds drawable ids. Several fields carry a name that differs from the resource they resolve,
     * so when renaming or searching, follow the string argument, not the field name.
     */
    public static final class drawable {
        
            /**
             * The field sdkn_floating_view_icon_norma resolves the drawable
             * sdk_floating_view_icon_norma: the sdkn_ prefix appears only on the Java side. The
             * same holds for the four related icon fields below it.
             */
            public static int sdkn_floating_view_icon_norma = getId("sdk_floating_view_icon_norma", "drawable", sContext) ;
            public static int sdkn_floating_view_icon_left = getId("sdk_floating_view_icon_left", "drawable", sContext) ;
            public static int sdkn_floating_view_icon_left_dark = getId("sdk_floating_view_icon_left_dark", "drawable", sContext) ;
            public static int sdkn_floating_view_icon_right = getId("sdk_floating_view_icon_right", "drawable", sContext) ;
            public static int sdkn_floating_view_icon_right_dark = getId("sdk_floating_view_icon_right_dark", "drawable", sContext) ;
            
            /**
             * These six fields resolve names that follow no shared pattern with the field names;
             * for example, sdkn_left_main_item_title_gift_package reads sdk_gift_package and the
             * coupon field reads sdk_coupon. A resource rename must update the string here, not
             * the field.
             */
            public static int sdkn_left_main_item_title_game = getId("sdk_main_left_game", "drawable", sContext) ;
            public static int sdkn_left_main_item_title_pay = getId("sdk_main_left_pay", "drawable", sContext) ;
            public static int sdkn_left_main_item_title_gift_package = getId("sdk_gift_package", "drawable", sContext) ;
            public static int sdkn_left_main_item_title_coupon = getId("sdk_coupon", "drawable", sContext) ;
            public static int sdkn_left_main_item_title_message = getId("sdk_main_left_message", "drawable", sContext) ;
            public static int sdkn_left_main_item_title_other = getId("sdk_main_left_other", "drawable", sContext) ;
            
            /**
             * From here the prefix varies per entry. Some strings keep sdkn_ like their field, as
             * sdkn_bg_recharge_select does, while others use sdk_, as sdkn_user_default_icon does
             * when it reads sdk_user_default_icon.
             */
            public static int sdkn_bg_recharge_select = getId("sdkn_bg_recharge_select", "drawable", sContext) ;
            public static int sdkn_bg_left_main_selected = getId("sdkn_bg_left_main_selected", "drawable", sContext) ;
            public static int sdkn_user_default_icon = getId("sdk_user_default_icon", "drawable", sContext) ;
            /**
             * The refresh and load state images are four independent lookups, and any one of them
             * can be 0 while the others resolve.
             */
            public static int sdkn_refresh_succeed = getId("sdk_refresh_succeed", "drawable", sContext) ;
            public static int sdkn_refresh_failed = getId("sdk_refresh_failed", "drawable", sContext) ;
            public static int sdkn_load_succeed = getId("sdk_load_succeed", "drawable", sContext) ;
            public static int sdkn_load_failed = getId("sdk_load_failed", "drawable", sContext) ;
            public static int sdkn_other_integral = getId("sdk_other_integral", "drawable", sContext) ;
            public static int sdkn_other_game_circle = getId("sdk_other_game_circle", "drawable", sContext) ;
            public static int sdkn_other_mission_center = getId("sdk_other_mission_center", "drawable", sContext) ;
            public static int sdkn_other_contact_service = getId("sdk_other_contact_service", "drawable", sContext) ;
            public static int sdkn_other_prizes_quiz_with = getId("sdk_other_prizes_quiz_with", "drawable", sContext) ;
            public static int sdkn_other_records_of_consumption = getId("sdk_other_records_of_consumption", "drawable", sContext) ;
            public static int sdkn_other_record = getId("sdk_other_record", "drawable", sContext) ;
            /**
             * sdkn_other_service resolves the drawable named sdk_other_server, not
             * sdk_other_service, and only the string argument reaches the resource table.
             */
            public static int sdkn_other_service = getId("sdk_other_server", "drawable", sContext) ;
            /**
             * From here to the payment icons, each string matches its field name exactly, sdkn_
             * prefix included.
             */
            public static int sdkn_recharge_item_pressed = getId("sdkn_recharge_item_pressed", "drawable", sContext) ;
            public static int sdkn_bg_right_gift = getId("sdkn_bg_right_gift", "drawable", sContext) ;
            public static int sdkn_bg_left_gift = getId("sdkn_bg_left_gift", "drawable", sContext) ;
            public static int sdkn_bg_send_code_center = getId("sdkn_bg_send_code_center", "drawable", sContext) ;
            
            /**
             * Payment icons mix naming. sdkn_pay_ali, sdkn_game_pay_wx, sdkn_game_pay_ali,
             * sdkn_game_pay_balance and sdkn_pay_balance look up sdk_ names, while sdkn_pay_wx
             * looks up sdkn_pay_wx itself. A drawable must exist under exactly each of those
             * names, or its field stays 0.
             */
            public static int sdkn_pay_ali = getId("sdk_pay_ali", "drawable", sContext) ;
            public static int sdkn_game_pay_wx = getId("sdk_game_pay_wx", "drawable", sContext) ;
            public static int sdkn_game_pay_ali = getId("sdk_game_pay_ali", "drawable", sContext) ;
            public static int sdkn_game_pay_balance = getId("sdk_game_pay_balance", "drawable", sContext) ;
            public static int sdkn_pay_wx = getId("sdkn_pay_wx", "drawable", sContext) ;
            public static int sdkn_pay_balance = getId("sdk_pay_balance", "drawable", sContext) ;
            
            public static int sdkn_bg_item_btn = getId("sdkn_bg_item_btn", "drawable", sContext) ;
            public static int sdkn_bg_btn = getId("sdkn_bg_btn", "drawable", sContext) ;
            public static int sdkn_btn_dialog_sure = getId("sdkn_btn_dialog_sure", "drawable", sContext) ;
            
            public static int sdkn_recharge_item_normal = getId("sdkn_recharge_item_normal", "drawable", sContext) ;
            /**
             * The pressed counterpart of sdkn_recharge_item_normal, sdkn_recharge_item_pressed, is
             * declared further up. Placement within a holder does not matter, because each
             * initializer depends only on sContext and not on any other field.
             */
            public static int sdkn_recharge_pay_item_pressed = getId("sdkn_recharge_pay_item_pressed", "drawable", sContext) ;
            public static int sdkn_recharge_pay_item_normal = getId("sdkn_recharge_pay_item_normal", "drawable", sContext) ;
            
            public static int sdkn_bg_notice_title = getId("sdkn_bg_notice_title", "drawable", sContext) ;
            public static int sdkn_bg_id_card_notice_title = getId("sdkn_bg_id_card_notice_title", "drawable", sContext) ;
            public static int sdkn_bg_item_have_btn = getId("sdkn_bg_item_have_btn", "drawable", sContext) ;
            public static int sdkn_bg_title_underline = getId("sdkn_bg_title_underline", "drawable", sContext) ;
            
            public static int sdkn_btn_dialog_to_binding_phone_sure = getId("sdkn_btn_dialog_to_binding_phone_sure", "drawable", sContext) ;
            
            public static int umcsdk_mobile_logo = getId("umcsdk_mobile_logo", "drawable", sContext); // 中国移动logo
            /**
             * The umcsdk_ entries are searched in the same package as each other drawable, the one
             * the context reports. A resource registered under a different package name is
             * therefore not found here, and the field becomes 0.
             */
            public static int umcsdk_shap_layout_bg = getId("umcsdk_shap_layout_bg", "drawable", sContext);
    	
    }

    /**
     * Holds view ids and is the largest holder. All of its lookups run back to back the first time
     * any one of its fields is read, so that first read costs one name lookup per field. The JVM
     * guards class initialization, so concurrent first reads from several threads still run each
     * lookup only once.
     */
    public static final class id {
    
        /**
         * A value here is nonzero only if some layout or ids resource in the app declares this
         * exact name with an id.
         */
        public static int sdkn_iv_float = getId("sdkn_iv_float", "id", sContext) ;
        public static int sdkn_iv_float_delete = getId("sdkn_iv_float_delete", "id", sContext) ;
        public static int sdkn_news_red_ll = getId("sdkn_news_red_ll", "id", sContext) ;
        public static int sdkn_news_status_icon = getId("sdkn_news_status_icon", "id", sContext) ;
        public static int sdkn_float_tv_text = getId("sdkn_float_tv_text", "id", sContext) ;
        public static int rsdkn_rl_window = getId("rsdkn_rl_window", "id", sContext) ;
        
        /**
         * Portrait and landscape variants are separate ids, so the view for each orientation must
         * declare its own name for its field to resolve.
         */
        public static int sdkn_main_left_lisview_portrait = getId("sdkn_main_left_lisview_portrait", "id", sContext) ;
        public static int sdkn_frame_contain_portrait = getId("sdkn_frame_contain_portrait", "id", sContext) ;
        public static int sdkn_main_left_lisview_landscape = getId("sdkn_main_left_lisview_landscape", "id", sContext) ;
        public static int sdkn_frame_contain_landscape = getId("sdkn_frame_contain_landscape", "id", sContext) ;
        
        public static int sdkn_main_portrait = getId("sdkn_main_portrait", "id", sContext) ;
        public static int sdkn_main_landscape = getId("sdkn_main_landscape", "id", sContext) ;
        /**
         * The two cancel ids are not symmetric: the portrait string is sdkn_main_cancal_portrait
         * and the landscape string is sdkn_main_canca_landscape. Each must match its declaration
         * character for character.
         */
        public static int sdkn_main_cancal_portrait = getId("sdkn_main_cancal_portrait", "id", sContext) ;
        public static int sdkn_main_canca_landscape = getId("sdkn_main_canca_landscape", "id", sContext) ;
        
        /**
         * Groups sharing the prefixes sdkn_new_login_, sdkn_login_, sdkn_issue_login_ and
         * sdkn_sms_login_ have many matching suffixes, but each full name is a distinct id. A view
         * shared by two groups would need both names declared.
         */
        public static int sdkn_new_login_root = getId("sdkn_new_login_root", "id", sContext) ;
        public static int sdkn_new_login_iv_back = getId("sdkn_new_login_iv_back", "id", sContext) ;
        public static int sdkn_new_login_tv_title = getId("sdkn_new_login_tv_title", "id", sContext) ;
        public static int sdkn_new_login_iv_close = getId("sdkn_new_login_iv_close", "id", sContext) ;
        public static int sdkn_new_login_ll = getId("sdkn_new_login_ll", "id", sContext) ;
        public static int sdkn_new_login_viewpager = getId("sdkn_new_login_viewpager", "id", sContext) ;
        
        public static int sdkn_login_root = getId("sdkn_login_root", "id", sContext) ;
        public static int sdkn_login_tv_title = getId("sdkn_login_tv_title", "id", sContext) ;
        public static int sdkn_login_iv_back = getId("sdkn_login_iv_back", "id", sContext) ;
        public static int sdkn_login_iv_close = getId("sdkn_login_iv_close", "id", sContext) ;
        public static int sdkn_login_et_account = getId("sdkn_login_et_account", "id", sContext) ;
        public static int sdkn_login_et_password = getId("sdkn_login_et_password", "id", sContext) ;
        public static int sdkn_login_tv_to_regist = getId("sdkn_login_tv_to_regist", "id", sContext) ;
        public static int sdkn_login_tv_to_forget_password = getId("sdkn_login_tv_to_forget_password", "id", sContext) ;
        public static int sdkn_login_btn = getId("sdkn_login_btn", "id", sContext) ;
        public static int sdkn_login_tv_quick_logon = getId("sdkn_login_tv_quick_logon", "id", sContext) ;
        public static int sdkn_login_tv_qq_logon = getId("sdkn_login_tv_qq_logon", "id", sContext) ;
        public static int sdkn_login_iv_account_up = getId("sdkn_login_iv_account_up", "id", sContext) ;
        public static int sdkn_login_iv_account_clear = getId("sdkn_login_iv_account_clear", "id", sContext) ;   
        public static int sdkn_login_iv_pass_show = getId("sdkn_login_iv_pass_show", "id", sContext) ;   
        public static int sdkn_login_account_ll = getId("sdkn_login_account_ll", "id", sContext) ;   
        
        public static int sdkn_issue_login_root = getId("sdkn_issue_login_root", "id", sContext) ;
        public static int sdkn_issue_login_tv_title = getId("sdkn_issue_login_tv_title", "id", sContext) ;
        public static int sdkn_issue_login_iv_back = getId("sdkn_issue_login_iv_back", "id", sContext) ;
        public static int sdkn_issue_login_et_account = getId("sdkn_issue_login_et_account", "id", sContext) ;
        public static int sdkn_issue_login_et_password = getId("sdkn_issue_login_et_password", "id", sContext) ;
        public static int sdkn_issue_login_tv_to_sms = getId("sdkn_issue_login_tv_to_sms", "id", sContext) ;
        public static int sdkn_issue_login_tv_to_forget_password = getId("sdkn_issue_login_tv_to_forget_password", "id", sContext) ;
        public static int sdkn_issue_login_btn = getId("sdkn_issue_login_btn", "id", sContext) ;
        public static int sdkn_issue_login_tv_quick_logon = getId("sdkn_issue_login_tv_quick_logon", "id", sContext) ;
        public static int sdkn_issue_login_iv_account_up = getId("sdkn_issue_login_iv_account_up", "id", sContext) ;
        public static int sdkn_issue_login_iv_account_clear = getId("sdkn_issue_login_iv_account_clear", "id", sContext) ;   
        public static int sdkn_issue_login_iv_pass_show = getId("sdkn_issue_login_iv_pass_show", "id", sContext) ;   
        public static int sdkn_issue_login_account_ll = getId("sdkn_issue_login_account_ll", "id", sContext) ; 
        
        public static int sdkn_sms_login_root = getId("sdkn_sms_login_root", "id", sContext) ;
        public static int sdkn_sms_login_iv_back = getId("sdkn_sms_login_iv_back", "id", sContext) ;
        public static int sdkn_sms_login_iv_close = getId("sdkn_sms_login_iv_close", "id", sContext) ;
        public static int sdkn_sms_login_tv_title = getId("sdkn_sms_login_tv_title", "id", sContext) ;
        public static int sdkn_sms_login_et_phone = getId("sdkn_sms_login_et_phone", "id", sContext) ;
        public static int sdkn_sms_login_iv_clear = getId("sdkn_sms_login_iv_clear", "id", sContext) ;   
        public static int sdkn_sms_login_et_code = getId("sdkn_sms_login_et_code", "id", sContext) ;  
        public static int sdkn_sms_login_tv_send_code = getId("sdkn_sms_login_tv_send_code", "id", sContext) ;  
        public static int sdkn_sms_login_tv_to_pwd_login = getId("sdkn_sms_login_tv_to_pwd_login", "id", sContext) ;  
        public static int sdkn_sms_login_register_server = getId("sdkn_sms_login_register_server", "id", sContext) ;  
        public static int sdkn_sms_login_btn = getId("sdkn_sms_login_btn", "id", sContext) ;  
        
        
        public static int sdkn_dialog_account_listview = getId("sdkn_dialog_account_listview", "id", sContext) ;  
        
        /**
         * The title entry here is sdkn_phone_registe_tv_title, whereas its neighbours begin with
         * sdkn_phone_register_. The lookup uses the string verbatim, so the declaration must use
         * the same form.
         */
        public static int sdkn_phone_register_root = getId("sdkn_phone_register_root", "id", sContext) ;  
        public static int sdkn_phone_register_iv_back = getId("sdkn_phone_register_iv_back", "id", sContext) ;  
        public static int sdkn_phone_registe_tv_title = getId("sdkn_phone_registe_tv_title", "id", sContext) ;  
        public static int sdkn_phone_register_iv_close = getId("sdkn_phone_register_iv_close", "id", sContext) ;  
        public static int sdkn_phone_register_et_account = getId("sdkn_phone_register_et_account", "id", sContext) ;  
        public static int sdkn_phone_register_et_code = getId("sdkn_phone_register_et_code", "id", sContext) ;  
        public static int sdkn_phone_register_tv_send_code = getId("sdkn_phone_register_tv_send_code", "id", sContext) ;  
        public static int sdkn_phone_register_et_password = getId("sdkn_phone_register_et_password", "id", sContext) ;  
        public static int sdkn_phone_register_pass_show = getId("sdkn_phone_register_pass_show", "id", sContext) ;  
        public static int sdkn_phone_register_btn = getId("sdkn_phone_register_btn", "id", sContext) ;  
        public static int sdkn_phone_register_tv_to_account_regist = getId("sdkn_phone_register_tv_to_account_regist", "id", sContext) ;  
        public static int sdkn_phone_register_tv_to_terms_of_service = getId("sdkn_phone_register_tv_to_terms_of_service", "id", sContext) ;  
        
        public static int sdkn_account_register_root = getId("sdkn_account_register_root", "id", sContext) ;
        public static int sdkn_account_register_iv_back = getId("sdkn_account_register_iv_back", "id", sContext) ;
        public static int sdkn_account_register_iv_close = getId("sdkn_account_register_iv_close", "id", sContext) ;
        public static int sdkn_account_register_et_account = getId("sdkn_account_register_et_account", "id", sContext) ;
        public static int sdkn_account_register_et_password = getId("sdkn_account_register_et_password", "id", sContext) ;
        public static int sdkn_account_register_pass_show = getId("sdkn_account_register_pass_show", "id", sContext) ;
        public static int sdkn_account_register_btn = getId("sdkn_account_register_btn", "id", sContext) ;
        public static int sdkn_account_register_tv_to_phone_regist = getId("sdkn_account_register_tv_to_phone_regist", "id", sContext) ;
        public static int sdkn_account_register_tv_to_terms_of_service = getId("sdkn_account_register_tv_to_terms_of_service", "id", sContext) ;
        
        public static int sdkn_forget_the_password_root = getId("sdkn_forget_the_password_root", "id", sContext) ;
        public static int sdkn_forget_the_password_iv_back = getId("sdkn_forget_the_password_iv_back", "id", sContext) ;
        public static int sdkn_forget_the_password_tv_title = getId("sdkn_forget_the_password_tv_title", "id", sContext) ;
        public static int sdkn_forget_the_password_iv_close = getId("sdkn_forget_the_password_iv_close", "id", sContext) ;
        public static int sdkn_forget_the_password_et_account = getId("sdkn_forget_the_password_et_account", "id", sContext) ;
        public static int sdkn_forget_the_password_et_code = getId("sdkn_forget_the_password_et_code", "id", sContext) ;
        public static int sdkn_forget_the_password_tv_send_code = getId("sdkn_forget_the_password_tv_send_code", "id", sContext) ;
        public static int sdkn_forget_the_password_et_password = getId("sdkn_forget_the_password_et_password", "id", sContext) ;
        public static int sdkn_forget_the_password_pass_show = getId("sdkn_forget_the_password_pass_show", "id", sContext) ;
        public static int sdkn_forget_the_password_btn = getId("sdkn_forget_the_password_btn", "id", sContext) ;
        
        public static int sdkn_adapter_left_mian_root = getId("sdkn_adapter_left_mian_root", "id", sContext) ;
        public static int sdkn_adapter_left_iv = getId("sdkn_adapter_left_iv", "id", sContext) ;
        public static int sdkn_adapter_left_tv_content = getId("sdkn_adapter_left_tv_content", "id", sContext) ;
        public static int sdkn_adapter_left_iv_red = getId("sdkn_adapter_left_iv_red", "id", sContext) ;
        public static int sdkn_adapter_left_tv_explain = getId("sdkn_adapter_left_tv_explain", "id", sContext) ;
        
        /**
         * Like each field in this class, these are public and not final, so code elsewhere can
         * reassign them. A value read later is whatever was last assigned, which starts as the
         * lookup result.
         */
        public static int sdkn_me_head_rl = getId("sdkn_me_head_rl", "id", sContext) ;
        public static int sdkn_me_head_iv_icon = getId("sdkn_me_head_iv_icon", "id", sContext) ;
        public static int sdkn_me_head_tv_user_name = getId("sdkn_me_head_tv_user_name", "id", sContext) ;
        public static int sdkn_me_head_tv_copy = getId("sdkn_me_head_tv_copy", "id", sContext) ;
        public static int sdkn_me_head_tv_game_curcy_number = getId("sdkn_me_head_tv_game_curcy_number", "id", sContext) ;
        public static int sdkn_me_head_tv_platform_curcy_number = getId("sdkn_me_head_tv_platform_curcy_number", "id", sContext) ;
        
        public static int sdkn_me_module_gv = getId("sdkn_me_module_gv", "id", sContext) ;
        public static int sdkn_rl_bind_phone = getId("sdkn_rl_bind_phone", "id", sContext) ;
        public static int sdkn_rl_real_name = getId("sdkn_rl_real_name", "id", sContext) ;
        public static int sdkn_rl_my_xiaohao = getId("sdkn_rl_my_xiaohao", "id", sContext) ;
        public static int sdkn_rl_my_money = getId("sdkn_rl_my_money", "id", sContext) ;
        public static int sdkn_tv_me_money_name = getId("sdkn_tv_me_money_name", "id", sContext) ;
        public static int sdkn_tv_me_recharge_rebate_app = getId("sdkn_tv_me_recharge_rebate_app", "id", sContext) ;
        public static int sdkn_tv_me_my_money = getId("sdkn_tv_me_my_money", "id", sContext) ;
        public static int sdkn_tv_me_my_card = getId("sdkn_tv_me_my_card", "id", sContext) ;
        public static int sdkn_rl_alter_pay_password = getId("sdkn_rl_alter_pay_password", "id", sContext) ;
        public static int sdkn_rl_alert_login_password = getId("sdkn_rl_alert_login_password", "id", sContext) ;
        public static int sdkn_tv_alert_login_password = getId("sdkn_tv_alert_login_password", "id", sContext) ;
        public static int sdkn_rl_self_motion_login = getId("sdkn_rl_self_motion_login", "id", sContext) ;
        public static int sdkn_cb_self_auto_login = getId("sdkn_cb_self_auto_login", "id", sContext) ;
        public static int sdkn_tv_sdk_version = getId("sdkn_tv_sdk_version", "id", sContext) ;
        public static int sdkn_rl_switch_account = getId("sdkn_rl_switch_account", "id", sContext) ;
        public static int sdkn_tv_switch_user = getId("sdkn_tv_switch_user", "id", sContext) ;
        public static int sdkn_tv_phone_status = getId("sdkn_tv_phone_status", "id", sContext) ;
        public static int sdkn_tv_phone = getId("sdkn_tv_phone", "id", sContext) ;
        
        /**
         * sdkn_current_gamerecharge_view joins game and recharge without an underscore, unlike the
         * other names in this group. As everywhere here, the string must equal the declared id.
         */
        public static int sdkn_current_game_ll_top = getId("sdkn_current_game_ll_top", "id", sContext) ;
        public static int sdkn_current_game_recharge = getId("sdkn_current_game_recharge", "id", sContext) ;
        public static int sdkn_current_game_popwind_discount_item_red = getId("sdkn_current_game_popwind_discount_item_red", "id", sContext) ;
        public static int sdkn_current_gamerecharge_view = getId("sdkn_current_gamerecharge_view", "id", sContext) ;
        public static int sdkn_current_game_gift = getId("sdkn_current_game_gift", "id", sContext) ;
        public static int sdkn_current_game_popwind_gift_item_red = getId("sdkn_current_game_popwind_gift_item_red", "id", sContext) ;
        public static int sdkn_current_game_gift_view = getId("sdkn_current_game_gift_view", "id", sContext) ;
        public static int sdkn_current_game_account = getId("sdkn_current_game_account", "id", sContext) ;
        public static int sdkn_current_game_account_view = getId("sdkn_current_game_account_view", "id", sContext) ;
        public static int sdkn_current_game_content = getId("sdkn_current_game_content", "id", sContext) ;
        
        public static int sdkn_game_recharge_ll_nothing = getId("sdkn_game_recharge_ll_nothing", "id", sContext) ;
        public static int sdkn_game_recharge_lv_discount = getId("sdkn_game_recharge_lv_discount", "id", sContext) ;
        
        /**
         * sdkn_progressbar and sdkn_ll_nothing carry no group-specific middle part. Id names form
         * a single namespace per package, so every layout declaring one of these names shares the
         * same id value.
         */
        public static int sdkn_progressbar = getId("sdkn_progressbar", "id", sContext) ;
        public static int sdkn_ll_nothing = getId("sdkn_ll_nothing", "id", sContext) ;
        
        public static int sdkn_pull_icon = getId("sdkn_pull_icon", "id", sContext) ;
        public static int sdkn_refreshing_icon = getId("sdkn_refreshing_icon", "id", sContext) ;
        public static int sdkn_state_tv = getId("sdkn_state_tv", "id", sContext) ;
        public static int sdkn_state_iv = getId("sdkn_state_iv", "id", sContext) ;
        
        public static int sdkn_pullup_icon = getId("sdkn_pullup_icon", "id", sContext) ;
        public static int sdkn_loading_icon = getId("sdkn_loading_icon", "id", sContext) ;
        public static int sdkn_loadstate_tv = getId("sdkn_loadstate_tv", "id", sContext) ;
        public static int sdkn_loadstate_iv = getId("sdkn_loadstate_iv", "id", sContext) ;
        
        public static int sdkn_gv_other_menu = getId("sdkn_gv_other_menu", "id", sContext) ;
        
        public static int sdkn_message_lv = getId("sdkn_message_lv", "id", sContext) ;
        
        public static int sdkn_rl_other_item = getId("sdkn_rl_other_item", "id", sContext) ;
        public static int sdkn_iv_other_icon = getId("sdkn_iv_other_icon", "id", sContext) ;
        public static int sdkn_tv_other_name = getId("sdkn_tv_other_name", "id", sContext) ;
        public static int sdkn_img_other_news = getId("sdkn_img_other_news", "id", sContext) ;
        
        public static int sdkn_message_rl = getId("sdkn_message_rl", "id", sContext) ;
        public static int sdkn_message_iv_red = getId("sdkn_message_iv_red", "id", sContext) ;
        public static int sdkn_message_tv_item_title = getId("sdkn_message_tv_item_title", "id", sContext) ;
        public static int sdkn_message_tv_system_icon = getId("sdkn_message_tv_system_icon", "id", sContext) ;
        public static int sdkn_message_tv_item_date = getId("sdkn_message_tv_item_date", "id", sContext) ;
        
        public static int sdkn_tv_cz_history = getId("sdkn_tv_cz_history", "id", sContext) ;
        public static int sdkn_ll_visible = getId("sdkn_ll_visible", "id", sContext) ;
        
        /**
         * The numbered sdkn_pay_tyb_item_ ids are separate fields, not an array. Code that picks
         * one by index must map the index to a field itself.
         */
        public static int sdkn_pay_back = getId("sdkn_pay_back", "id", sContext) ;
        public static int sdkn_pay_tyb_item_1 = getId("sdkn_pay_tyb_item_1", "id", sContext) ;
        public static int sdkn_pay_tyb_item_2 = getId("sdkn_pay_tyb_item_2", "id", sContext) ;
        public static int sdkn_pay_tyb_item_3 = getId("sdkn_pay_tyb_item_3", "id", sContext) ;
        public static int sdkn_pay_tyb_item_4 = getId("sdkn_pay_tyb_item_4", "id", sContext) ;
        public static int sdkn_pay_tyb_item_5 = getId("sdkn_pay_tyb_item_5", "id", sContext) ;
        public static int sdkn_pay_tyb_item_6 = getId("sdkn_pay_tyb_item_6", "id", sContext) ;
        public static int sdkn_pay_tyb_item_6_et = getId("sdkn_pay_tyb_item_6_et", "id", sContext) ;
        public static int sdkn_pay_right_wdye_tv = getId("sdkn_pay_right_wdye_tv", "id", sContext) ;
        
        public static int sdkn_recharge_ali = getId("sdkn_recharge_ali", "id", sContext) ;
        public static int sdkn_recharge_ali_img = getId("sdkn_recharge_ali_img", "id", sContext) ;
        public static int sdkn_recharge_balance = getId("sdkn_recharge_balance", "id", sContext) ;
        public static int sdkn_recharge_balance_img = getId("sdkn_recharge_balance_img", "id", sContext) ;
        public static int sdkn_recharge_wx = getId("sdkn_recharge_wx", "id", sContext) ;
        public static int sdkn_recharge_wx_img = getId("sdkn_recharge_wx_img", "id", sContext) ;
        public static int sdkn_ll_selected_discount = getId("sdkn_ll_selected_discount", "id", sContext) ;
        public static int sdkn_cb_choose_cb_coupon = getId("sdkn_cb_choose_cb_coupon", "id", sContext) ;
        public static int sdkn_tv_selected_discount = getId("sdkn_tv_selected_discount", "id", sContext) ;
        public static int sdkn_rl_change_discount = getId("sdkn_rl_change_discount", "id", sContext) ;
        public static int sdkn_recharge_bi_icon_discount = getId("sdkn_recharge_bi_icon_discount", "id", sContext) ;
        public static int sdkn_recharge_bi_tv_cotent = getId("sdkn_recharge_bi_tv_cotent", "id", sContext) ;
        public static int sdkn_pay_tyb_right_pay = getId("sdkn_pay_tyb_right_pay", "id", sContext) ;
        public static int sdkn_recharge_gv_menu = getId("sdkn_recharge_gv_menu", "id", sContext) ;
        public static int sdkn_recharge_defult_pay = getId("sdkn_recharge_defult_pay", "id", sContext) ;
        
        public static int sdkn_modify_nicknames_root = getId("sdkn_modify_nicknames_root", "id", sContext) ;
        public static int sdkn_modify_nicknames_et = getId("sdkn_modify_nicknames_et", "id", sContext) ;
        public static int sdkn_modify_nicknames_cancle = getId("sdkn_modify_nicknames_cancle", "id", sContext) ;
        public static int sdkn_modify_nicknames_config = getId("sdkn_modify_nicknames_config", "id", sContext) ;
        
        public static int sdkn_modify_login_pwd_iv_back = getId("sdkn_modify_login_pwd_iv_back", "id", sContext) ;
        public static int sdkn_modify_login_pwd_et_old = getId("sdkn_modify_login_pwd_et_old", "id", sContext) ;
        public static int sdkn_modify_login_pwd_et_new = getId("sdkn_modify_login_pwd_et_new", "id", sContext) ;
        public static int sdkn_modify_login_pwd_et_confirm = getId("sdkn_modify_login_pwd_et_confirm", "id", sContext) ;
        public static int sdkn_modify_login_pwd_btn = getId("sdkn_modify_login_pwd_btn", "id", sContext) ;
        
        public static int sdkn_setting_login_pwd_iv_back = getId("sdkn_setting_login_pwd_iv_back", "id", sContext) ;
        public static int sdkn_setting_login_pwd_et_code = getId("sdkn_setting_login_pwd_et_code", "id", sContext) ;
        public static int sdkn_setting_login_pwd_tv_send_code = getId("sdkn_setting_login_pwd_tv_send_code", "id", sContext) ;
        public static int sdkn_setting_login_pwd_et_pwd = getId("sdkn_setting_login_pwd_et_pwd", "id", sContext) ;
        public static int sdkn_setting_login_pwd_btn = getId("sdkn_setting_login_pwd_btn", "id", sContext) ;
        
        public static int sdkn_visitor_login_account = getId("sdkn_visitor_login_account", "id", sContext) ;
        public static int sdkn_visitor_login_password = getId("sdkn_visitor_login_password", "id", sContext) ;
        public static int sdkn_visitor_login_entry_game = getId("sdkn_visitor_login_entry_game", "id", sContext) ;
        public static int sdkn_visitor_login_register_server = getId("sdkn_visitor_login_register_server", "id", sContext) ;
        
        public static int sdkn_real_name_iv_back = getId("sdkn_real_name_iv_back", "id", sContext) ;
        public static int sdkn_real_name_tv_content = getId("sdkn_real_name_tv_content", "id", sContext) ;
        public static int sdkn_real_name_et_account = getId("sdkn_real_name_et_account", "id", sContext) ;
        public static int sdkn_real_name_et_card = getId("sdkn_real_name_et_card", "id", sContext) ;
        public static int sdkn_real_name_et_code = getId("sdkn_real_name_et_code", "id", sContext) ;
        public static int sdkn_real_name_tv_send_code = getId("sdkn_real_name_tv_send_code", "id", sContext) ;
        public static int sdkn_real_name_btn = getId("sdkn_real_name_btn", "id", sContext) ;
        
        public static int sdkn_swithching_account_root = getId("sdkn_swithching_account_root", "id", sContext) ;
        public static int sdkn_swithching_account_cancle = getId("sdkn_swithching_account_cancle", "id", sContext) ;
        public static int sdkn_swithching_account_config = getId("sdkn_swithching_account_config", "id", sContext) ;
        
        public static int sdkn_cus_service_center_iv_back = getId("sdkn_cus_service_center_iv_back", "id", sContext) ;
        public static int sdkn_cus_service_center_iv_icon = getId("sdkn_cus_service_center_iv_icon", "id", sContext) ;
        public static int sdkn_cus_service_center_tv_content = getId("sdkn_cus_service_center_tv_content", "id", sContext) ;
        public static int sdkn_cus_service_center_tv_qq_group = getId("sdkn_cus_service_center_tv_qq_group", "id", sContext) ;
        public static int sdkn_cus_service_center_fl_call_phone = getId("sdkn_cus_service_center_fl_call_phone", "id", sContext) ;
        
        public static int sdkn_bind_phone_iv_back = getId("sdkn_bind_phone_iv_back", "id", sContext) ;
        public static int sdkn_bind_phone_et_phone = getId("sdkn_bind_phone_et_phone", "id", sContext) ;
        public static int sdkn_bind_phone_et_code = getId("sdkn_bind_phone_et_code", "id", sContext) ;
        public static int sdkn_bind_phone_tv_send_code = getId("sdkn_bind_phone_tv_send_code", "id", sContext) ;
        public static int sdkn_bind_phone_btn = getId("sdkn_bind_phone_btn", "id", sContext) ;
        public static int sdkn_bind_phone_tv_title = getId("sdkn_bind_phone_tv_title", "id", sContext) ;
        
        public static int sdkn_trumpet_manage_iv_back = getId("sdkn_trumpet_manage_iv_back", "id", sContext) ;
        public static int sdkn_trumpet_manage_lv = getId("sdkn_trumpet_manage_lv", "id", sContext) ;
        
        public static int sdkn_trumpet_manage_nick = getId("sdkn_trumpet_manage_nick", "id", sContext) ;
        public static int sdkn_trumpet_manage_check = getId("sdkn_trumpet_manage_check", "id", sContext) ;
        public static int sdkn_trumpet_manage_current = getId("sdkn_trumpet_manage_current", "id", sContext) ;
        public static int sdkn_trumpet_manage_edit = getId("sdkn_trumpet_manage_edit", "id", sContext) ;
        
        public static int sdkn_trumpet_manage_add = getId("sdkn_trumpet_manage_add", "id", sContext) ;
        
        public static int sdkn_dialog_trumpet_id_title = getId("sdkn_dialog_trumpet_id_title", "id", sContext) ;
        public static int sdkn_dialog_trumpet_new_name = getId("sdkn_dialog_trumpet_new_name", "id", sContext) ;
        public static int sdkn_dialog_trumpet_cancle = getId("sdkn_dialog_trumpet_cancle", "id", sContext) ;
        public static int sdkn_dialog_trumpet_sure = getId("sdkn_dialog_trumpet_sure", "id", sContext) ;
        
        public static int sdkn_consume_record_iv_back = getId("sdkn_consume_record_iv_back", "id", sContext) ;
        public static int sdkn_consume_record_tv_title = getId("sdkn_consume_record_tv_title", "id", sContext) ;
        public static int sdkn_consume_record_view_line = getId("sdkn_consume_record_view_line", "id", sContext) ;
        public static int sdkn_consume_record_empty = getId("sdkn_consume_record_empty", "id", sContext) ;
        public static int sdkn_consume_record_lv = getId("sdkn_consume_record_lv", "id", sContext) ;
        public static int sdkn_consume_record_prl = getId("sdkn_consume_record_prl", "id", sContext) ;
        public static int sdkn_consume_record_tv_game = getId("sdkn_consume_record_tv_game", "id", sContext) ;
        public static int sdkn_consume_record_tv = getId("sdkn_consume_record_tv", "id", sContext) ;
        public static int sdkn_consume_record_ll = getId("sdkn_consume_record_ll", "id", sContext) ;
        
        /**
         * More sdkn_visitor_login_ ids appear here, apart from the group declared earlier. Java
         * allows the split because every field name is distinct, and position has no effect on the
         * ids.
         */
        public static int sdkn_visitor_login_root = getId("sdkn_visitor_login_root", "id", sContext) ;
        public static int sdkn_visitor_login_iv_back = getId("sdkn_visitor_login_iv_back", "id", sContext) ;
        public static int sdkn_visitor_login_iv_close = getId("sdkn_visitor_login_iv_close", "id", sContext) ;
        public static int sdkn_visitor_login_tv_title = getId("sdkn_visitor_login_tv_title", "id", sContext) ;
        
        public static int sdkn_account_and_pwd_login_ll = getId("sdkn_account_and_pwd_login_ll", "id", sContext) ;
        public static int sdkn_account_and_pwd_login_et_account = getId("sdkn_account_and_pwd_login_et_account", "id", sContext) ;
        public static int sdkn_account_and_pwd_login_iv_account_clear = getId("sdkn_account_and_pwd_login_iv_account_clear", "id", sContext) ;
        public static int sdkn_account_and_pwd_login_iv_account_up = getId("sdkn_account_and_pwd_login_iv_account_up", "id", sContext) ;
        public static int sdkn_account_and_pwd_login_et_password = getId("sdkn_account_and_pwd_login_et_password", "id", sContext) ;
        public static int sdkn_account_and_pwd_login_iv_pass_show = getId("sdkn_account_and_pwd_login_iv_pass_show", "id", sContext) ;
        public static int sdkn_account_and_pwd_login_btn = getId("sdkn_account_and_pwd_login_btn", "id", sContext) ;
        public static int sdkn_account_and_pwd_login_tv_to_forget_password = getId("sdkn_account_and_pwd_login_tv_to_forget_password", "id", sContext) ;
        
        public static int sdkn_phone_login_model_ll = getId("sdkn_phone_login_model_ll", "id", sContext) ;
        public static int sdkn_phone_login_ll = getId("sdkn_phone_login_ll", "id", sContext) ;
        public static int sdkn_phone_login_et_phone = getId("sdkn_phone_login_et_phone", "id", sContext) ;
        public static int sdkn_phone_login_iv_clear = getId("sdkn_phone_login_iv_clear", "id", sContext) ;
        public static int sdkn_phone_login_iv_account_up = getId("sdkn_phone_login_iv_account_up", "id", sContext) ;
        public static int sdkn_phone_login_et_code = getId("sdkn_phone_login_et_code", "id", sContext) ;
        public static int sdkn_phone_login_tv_send_code = getId("sdkn_phone_login_tv_send_code", "id", sContext) ;
        public static int sdkn_phone_login_btn = getId("sdkn_phone_login_btn", "id", sContext) ;
        public static int sdkn_phone_login_one_key_to_btn = getId("sdkn_phone_login_one_key_to_btn", "id", sContext) ;
        
        public static int sdkn_one_key_login_model_ll = getId("sdkn_one_key_login_model_ll", "id", sContext) ;
        public static int sdkn_one_key_login_phone_tv = getId("sdkn_one_key_login_phone_tv", "id", sContext) ;
        public static int sdkn_one_key_login_extain_tv = getId("sdkn_one_key_login_extain_tv", "id", sContext) ;
        public static int sdkn_one_key_login_btn = getId("sdkn_one_key_login_btn", "id", sContext) ;
        public static int sdkn_phone_login_to_btn = getId("sdkn_phone_login_to_btn", "id", sContext) ;
        
        public static int sdkn_game_pay_back = getId("sdkn_game_pay_back", "id", sContext) ;
        public static int sdkn_game_pay_cz_history = getId("sdkn_game_pay_cz_history", "id", sContext) ;
        public static int sdkn_game_pay_price = getId("sdkn_game_pay_price", "id", sContext) ;
        public static int sdkn_game_pay_pay = getId("sdkn_game_pay_pay", "id", sContext) ;
        
        public static int sdkn_game_pay_count_land = getId("sdkn_game_pay_count_land", "id", sContext) ;
        public static int sdkn_game_pay_count_tv = getId("sdkn_game_pay_count_tv", "id", sContext) ;
        
        public static int sdkn_game_pay_no_land_ali = getId("sdkn_game_pay_no_land_ali", "id", sContext) ;
        public static int sdkn_game_pay_img_ali = getId("sdkn_game_pay_img_ali", "id", sContext) ;
        public static int sdkn_game_pay_no_land_balance = getId("sdkn_game_pay_no_land_balance", "id", sContext) ;
        public static int sdkn_game_pay_img_balance = getId("sdkn_game_pay_img_balance", "id", sContext) ;
        public static int sdkn_game_pay_no_land_wx = getId("sdkn_game_pay_no_land_wx", "id", sContext) ;
        public static int sdkn_game_pay_img_wx = getId("sdkn_game_pay_img_wx", "id", sContext) ;
        
        public static int sdkn_game_pay_no_land_topay = getId("sdkn_game_pay_no_land_topay", "id", sContext) ;
        
        public static int sdkn_game_pay_defult_pay = getId("sdkn_game_pay_defult_pay", "id", sContext) ;
        public static int sdkn_game_pay_gv_menu = getId("sdkn_game_pay_gv_menu", "id", sContext) ;
        
        public static int sdkn_game_pay_price_coupon_explain = getId("sdkn_game_pay_price_coupon_explain", "id", sContext) ;
        public static int sdkn_game_pay_price_coupon = getId("sdkn_game_pay_price_coupon", "id", sContext) ;
        public static int sdkn_game_pay_price_coupon_ll = getId("sdkn_game_pay_price_coupon_ll", "id", sContext) ;
        public static int sdkn_game_pay_price_discount = getId("sdkn_game_pay_price_discount", "id", sContext) ;
        public static int sdkn_game_pay_price_discount_ll = getId("sdkn_game_pay_price_discount_ll", "id", sContext) ;
        public static int sdkn_game_pay_month_card_ll = getId("sdkn_game_pay_month_card_ll", "id", sContext) ;
        public static int sdkn_game_pay_month_card_tv_money = getId("sdkn_game_pay_month_card_tv_money", "id", sContext) ;
        public static int sdkn_game_pay_month_card_tv_desc = getId("sdkn_game_pay_month_card_tv_desc", "id", sContext) ;
        public static int sdkn_game_pay_month_card_btn = getId("sdkn_game_pay_month_card_btn", "id", sContext) ;
        
        public static int sdkn_game_pay_save_moeny_card_ll = getId("sdkn_game_pay_save_moeny_card_ll", "id", sContext) ;
        public static int sdkn_game_pay_save_moeny_card_tv_moeny = getId("sdkn_game_pay_save_moeny_card_tv_moeny", "id", sContext) ;
        public static int sdkn_game_pay_save_moeny_card_tv_content = getId("sdkn_game_pay_save_moeny_card_tv_content", "id", sContext) ;
        public static int sdkn_game_pay_save_moeny_card_btn = getId("sdkn_game_pay_save_moeny_card_btn", "id", sContext) ;
        
        public static int sdkn_adapter_pay_mode_rl = getId("sdkn_adapter_pay_mode_rl", "id", sContext) ;
        public static int sdkn_adapter_pay_mode_icon = getId("sdkn_adapter_pay_mode_icon", "id", sContext) ;
        public static int sdkn_adapter_pay_mode_name = getId("sdkn_adapter_pay_mode_name", "id", sContext) ;
        public static int sdkn_adapter_pay_mode_img = getId("sdkn_adapter_pay_mode_img", "id", sContext) ;
        
        public static int sdkn_adapter_game_pay_mode_rl = getId("sdkn_adapter_game_pay_mode_rl", "id", sContext) ;
        public static int sdkn_adapter_game_pay_mode_icon = getId("sdkn_adapter_game_pay_mode_icon", "id", sContext) ;
        public static int sdkn_adapter_game_pay_mode_name = getId("sdkn_adapter_game_pay_mode_name", "id", sContext) ;
        public static int sdkn_adapter_game_pay_mode_img = getId("sdkn_adapter_game_pay_mode_img", "id", sContext) ;
       
        public static int sdkn_pay_root = getId("sdkn_pay_root", "id", sContext) ; 
        public static int sdkn_pay_iv_close = getId("sdkn_pay_iv_close", "id", sContext) ; 
        public static int sdkn_pay_tv_moeny = getId("sdkn_pay_tv_moeny", "id", sContext) ; 
        public static int sdkn_pay_tv_content = getId("sdkn_pay_tv_content", "id", sContext) ; 
        public static int sdkn_pay_et_code = getId("sdkn_pay_et_code", "id", sContext) ; 
        public static int sdkn_pay_tv_send_code = getId("sdkn_pay_tv_send_code", "id", sContext) ; 
        public static int sdkn_pay_btn = getId("sdkn_pay_btn", "id", sContext) ; 
        
        public static int sdkn_adapter_consume_record_tv_time = getId("sdkn_adapter_consume_record_tv_time", "id", sContext) ;
        public static int sdkn_adapter_consume_record_tv_name = getId("sdkn_adapter_consume_record_tv_name", "id", sContext) ;
        public static int sdkn_adapter_consume_record_tv_charge = getId("sdkn_adapter_consume_record_tv_charge", "id", sContext) ;
        public static int sdkn_adapter_consume_record_tv_money = getId("sdkn_adapter_consume_record_tv_money", "id", sContext) ;
        public static int sdkn_adapter_consume_record_tv_status = getId("sdkn_adapter_consume_record_tv_status", "id", sContext) ;
        
        /*sdk_webview_userinfo_progressweb*/
        public static int sdk_webview_userinfo_progressweb = getId("sdk_webview_userinfo_progressweb", "id", sContext);
        /**
         * The sdk_webview_ and sdk_h5_module_ entries use the sdk_ prefix in both the field and
         * the string, so for these the field name matches the looked-up name.
         */
        public static int sdk_webview_center_user_views_title = getId("sdk_webview_center_user_views_title", "id", sContext);
        public static int sdk_webview_back_ll = getId("sdk_webview_back_ll", "id", sContext);
        public static int sdk_h5_module_userinfo_progressweb = getId("sdk_h5_module_userinfo_progressweb", "id", sContext);
        /**
         * gridLayout is a bare name without a prefix. It resolves to whatever id of that name the
         * app package defines, which layouts outside this SDK can declare as well.
         */
        public static int gridLayout = getId("gridLayout", "id", sContext);
        
        /**
         * The btn_ entries also lack a prefix and share that package-wide namespace. For example,
         * btn_init gets the same id as any other view in the app declared as btn_init.
         */
        public static int btn_init = getId("btn_init", "id", sContext);
        public static int btn_login = getId("btn_login", "id", sContext);
        public static int btn_logout = getId("btn_logout", "id", sContext);
        public static int btn_pay = getId("btn_pay", "id", sContext);
        public static int btn_submit = getId("btn_submit", "id", sContext);
        public static int btn_exit = getId("btn_exit", "id", sContext);
        
        public static int sdkn_login_dialog_account_list_item_delete = getId("sdkn_login_dialog_account_list_item_delete", "id", sContext);
        public static int sdkn_login_dialog_account_list_item_account = getId("sdkn_login_dialog_account_list_item_account", "id", sContext);
        
        public static int viewPager = getId("viewPager", "id", sContext);
        
        /**
         * The order detail ids, including sdkn_order_detail_cretae_time, are fixed strings. If a
         * layout renames a view, the matching string here must change with it, or the field
         * silently becomes 0.
         */
        public static int sdkn_order_detail_iv_back = getId("sdkn_order_detail_iv_back", "id", sContext);
        public static int sdkn_order_detail_shopping_name = getId("sdkn_order_detail_shopping_name", "id", sContext);
        public static int sdkn_order_detail_pay_money = getId("sdkn_order_detail_pay_money", "id", sContext);
        public static int sdkn_order_detail_pay_status = getId("sdkn_order_detail_pay_status", "id", sContext);
        public static int sdkn_order_detail_pay_change = getId("sdkn_order_detail_pay_change", "id", sContext);
        public static int sdkn_order_detail_game_name = getId("sdkn_order_detail_game_name", "id", sContext);
        public static int sdkn_order_detail_game_rl = getId("sdkn_order_detail_game_rl", "id", sContext);
        public static int sdkn_order_detail_cretae_time = getId("sdkn_order_detail_cretae_time", "id", sContext);
        public static int sdkn_order_detail_shopping_order_number = getId("sdkn_order_detail_shopping_order_number", "id", sContext);
        public static int sdkn_order_detail_game_order_number = getId("sdkn_order_detail_game_order_number", "id", sContext);
        
     // 注销悬浮广告窗
    	public static int sdkn_logout_close = getId("sdkn_logout_close", "id", sContext);
    	/**
    	 * sdk_logout_banner uses sdk_ where the entries around it use sdkn_. The string, not the
    	 * grouping, decides which id is found.
    	 */
    	public static int sdk_logout_banner = getId("sdk_logout_banner", "id", sContext);
    	public static int sdkn_logout_gife = getId("sdkn_logout_gife", "id", sContext);
    	public static int sdkn_logout_commni = getId("sdkn_logout_commni", "id", sContext);
    	public static int sdkn_logout_logout = getId("sdkn_logout_logout", "id", sContext);
    	public static int rsdkn_rl_tigs = getId("rsdkn_rl_tigs", "id", sContext);
   	 	public static int sdkn_tigs_content = getId("sdkn_tigs_content", "id", sContext);
   	 	public static int sdkn_tigs_cb = getId("sdkn_tigs_cb", "id", sContext);
   	 	public static int sdkn_tigs_cancle = getId("sdkn_tigs_cancle", "id", sContext);
   	 	public static int sdkn_tigs_config = getId("sdkn_tigs_config", "id", sContext);
        
        /**
         * No prefix is stripped or added anywhere in this class, so each string, tysdkn_ ones
         * included, is taken as the literal resource name.
         */
        public static int tysdkn_dialog_progress_cancel = getId("tysdkn_dialog_progress_cancel", "id", sContext);
        public static int tysdkn_dialog_progressbar = getId("tysdkn_dialog_progressbar", "id", sContext);
        
        public static int sdkn_notice_title = getId("sdkn_notice_title", "id", sContext);
        public static int sdkn_notice_content = getId("sdkn_notice_content", "id", sContext);
        public static int sdkn_notice_fix = getId("sdkn_notice_fix", "id", sContext);
        
        public static int rsdkn_rl_id_card = getId("rsdkn_rl_id_card", "id", sContext);
        public static int sdkn_id_card_title = getId("sdkn_id_card_title", "id", sContext);
        public static int sdkn_id_card_et_name = getId("sdkn_id_card_et_name", "id", sContext);
        public static int sdkn_id_card_et_card = getId("sdkn_id_card_et_card", "id", sContext);
        public static int sdkn_id_card_cancel = getId("sdkn_id_card_cancel", "id", sContext);
        public static int sdkn_id_card_config = getId("sdkn_id_card_config", "id", sContext);
        
        public static int rsdkn_select_trumpet = getId("rsdkn_select_trumpet", "id", sContext);
        
        public static int sdkn_dialog_select_trumpet_tv_switch_account = getId("sdkn_dialog_select_trumpet_tv_switch_account", "id", sContext);
        public static int sdkn_dialog_select_trumpet_tv_name = getId("sdkn_dialog_select_trumpet_tv_name", "id", sContext);
        public static int sdkn_dialog_select_trumpet_rl_add = getId("sdkn_dialog_select_trumpet_rl_add", "id", sContext);
        public static int sdkn_dialog_select_trumpet_lv = getId("sdkn_dialog_select_trumpet_lv", "id", sContext);
        
        public static int rsdkn_rl_add_trumpet = getId("rsdkn_rl_add_trumpet", "id", sContext);
        
        public static int sdkn_dialog_add_trumpet_back = getId("sdkn_dialog_add_trumpet_back", "id", sContext);
        public static int sdkn_dialog_add_trumpet_et_name = getId("sdkn_dialog_add_trumpet_et_name", "id", sContext);
        public static int sdkn_dialog_add_trumpet_submit = getId("sdkn_dialog_add_trumpet_submit", "id", sContext);
        
        public static int sdkn_adapter_select_trumpet_nick = getId("sdkn_adapter_select_trumpet_nick", "id", sContext);
        public static int sdkn_adapter_select_trumpet_current = getId("sdkn_adapter_select_trumpet_current", "id", sContext);
        
        /**
         * The coupon dialog group mixes rsdkn_ and sdkn_ names, and each one resolves on its own.
         */
        public static int rsdkn_dialog_coupon_close = getId("rsdkn_dialog_coupon_close", "id", sContext);
        public static int sdkn_dialog_coupon_name = getId("sdkn_dialog_coupon_name", "id", sContext);
        public static int sdkn_dialog_coupon_content = getId("sdkn_dialog_coupon_content", "id", sContext);
        public static int sdkn_dialog_coupon_money = getId("sdkn_dialog_coupon_money", "id", sContext);
        public static int sdkn_dialog_coupon_time = getId("sdkn_dialog_coupon_time", "id", sContext);
        public static int rsdkn_dialog_coupon_btn = getId("rsdkn_dialog_coupon_btn", "id", sContext);
        
        public static int rsdkn_dialog_gift_package_close = getId("rsdkn_dialog_gift_package_close", "id", sContext);
        public static int rsdkn_dialog_gift_package_name = getId("rsdkn_dialog_gift_package_name", "id", sContext);
        public static int rsdkn_dialog_gift_package_code = getId("rsdkn_dialog_gift_package_code", "id", sContext);
        public static int rsdkn_dialog_gift_package_btn = getId("rsdkn_dialog_gift_package_btn", "id", sContext);
        
        public static int sdkn_my_coupon_iv_back = getId("sdkn_my_coupon_iv_back", "id", sContext);
        
        /**
         * sdkb_my_coupon_btn is looked up exactly as spelled, one letter apart from the sdkn_
         * prefix of its neighbours, so a declaration named sdkn_my_coupon_btn would not match it.
         */
        public static int sdkb_my_coupon_btn = getId("sdkb_my_coupon_btn", "id", sContext);
        public static int sdkn_lv_my_coupon = getId("sdkn_lv_my_coupon", "id", sContext);
        public static int sdkn_game_waiting_for_collection = getId("sdkn_game_waiting_for_collection", "id", sContext);
        public static int sdkn_game_waiting_for_collection_view = getId("sdkn_game_waiting_for_collection_view", "id", sContext);
        public static int sdkn_game_waiting_for_collection_tv = getId("sdkn_game_waiting_for_collection_tv", "id", sContext);
        public static int sdkn_game_have_received = getId("sdkn_game_have_received", "id", sContext);
        public static int sdkn_game_have_received_view = getId("sdkn_game_have_received_view", "id", sContext);
        public static int sdkn_game_have_received_tv = getId("sdkn_game_have_received_tv", "id", sContext);
        public static int sdkn_rl_game_gift_package_waiting_for_collection = getId("sdkn_rl_game_gift_package_waiting_for_collection", "id", sContext);
        public static int sdkn_lv_game_gift_package_waiting_for_collection = getId("sdkn_lv_game_gift_package_waiting_for_collection", "id", sContext);
        public static int sdkn_rl_game_gift_package_have_received = getId("sdkn_rl_game_gift_package_have_received", "id", sContext);
        public static int sdkn_lv_game_gift_package_have_received = getId("sdkn_lv_game_gift_package_have_received", "id", sContext);
        public static int sdkn_rl_game_coupon_waiting_for_collection = getId("sdkn_rl_game_coupon_waiting_for_collection", "id", sContext);
        public static int sdkn_lv_game_coupon_waiting_for_collection = getId("sdkn_lv_game_coupon_waiting_for_collection", "id", sContext);
        public static int sdkn_rl_game_coupon_have_received = getId("sdkn_rl_game_coupon_have_received", "id", sContext);
        public static int sdkn_lv_game_coupon_have_received = getId("sdkn_lv_game_coupon_have_received", "id", sContext);
        public static int sdkn_adapter_coupon_my_btn = getId("sdkn_adapter_coupon_my_btn", "id", sContext);
        public static int sdkn_adapter_coupon_my_money = getId("sdkn_adapter_coupon_my_money", "id", sContext);
        public static int sdkn_adapter_coupon_my_time = getId("sdkn_adapter_coupon_my_time", "id", sContext);
        public static int sdkn_adapter_coupon_my_name = getId("sdkn_adapter_coupon_my_name", "id", sContext);
        public static int sdkn_adapter_coupon_my_content = getId("sdkn_adapter_coupon_my_content", "id", sContext);
        public static int sdkn_adapter_gift_package_have_received_btn = getId("sdkn_adapter_gift_package_have_received_btn", "id", sContext);
        public static int sdkn_adapter_gift_package_have_received_name = getId("sdkn_adapter_gift_package_have_received_name", "id", sContext);
        public static int sdkn_adapter_gift_package_have_received_content = getId("sdkn_adapter_gift_package_have_received_content", "id", sContext);
        public static int sdkn_adapter_gift_package_have_received_code = getId("sdkn_adapter_gift_package_have_received_code", "id", sContext);
        public static int sdkn_adapter_gift_package_have_received_tiem = getId("sdkn_adapter_gift_package_have_received_tiem", "id", sContext);
        public static int sdkn_adapter_gift_package_collection_btn = getId("sdkn_adapter_gift_package_collection_btn", "id", sContext);
        public static int sdkn_adapter_gift_package_collection_name = getId("sdkn_adapter_gift_package_collection_name", "id", sContext);
        public static int sdkn_adapter_gift_package_collection_content = getId("sdkn_adapter_gift_package_collection_content", "id", sContext);
        public static int sdkn_adapter_coupon_collection_btn = getId("sdkn_adapter_coupon_collection_btn", "id", sContext);
        public static int sdkn_adapter_coupon_collection_money = getId("sdkn_adapter_coupon_collection_money", "id", sContext);
        public static int sdkn_adapter_coupon_collection_time = getId("sdkn_adapter_coupon_collection_time", "id", sContext);
        public static int sdkn_adapter_coupon_collection_name = getId("sdkn_adapter_coupon_collection_name", "id", sContext);
        public static int sdkn_adapter_coupon_collection_content = getId("sdkn_adapter_coupon_collection_content", "id", sContext);
        
        public static int sdkn_view_title_tv = getId("sdkn_view_title_tv", "id", sContext);
        public static int sdkn_view_title_underline = getId("sdkn_view_title_underline", "id", sContext);
        
        public static int sdk_dialog_advert_iv_close = getId("sdk_dialog_advert_iv_close", "id", sContext);
        public static int sdk_dialog_advert_iv_banner = getId("sdk_dialog_advert_iv_banner", "id", sContext);
        
        public static int sdkn_to_binding_phone_cancle = getId("sdkn_to_binding_phone_cancle", "id", sContext);
        public static int sdkn_to_binding_phone_config = getId("sdkn_to_binding_phone_config", "id", sContext);
        
        /**
         * umcsdk_btn_title_return is searched only in the package that the context reports, like
         * every other lookup here.
         */
        public static int umcsdk_btn_title_return = getId("umcsdk_btn_title_return", "id", sContext);
        
        public static int other_login_btn = getId("other_login_btn", "id", sContext);
        
        public static int sdkn_to_download_app_cancle = getId("sdkn_to_download_app_cancle", "id", sContext);
        /**
         * Adding an id means adding a field with a getId call of type "id". That call then runs as
         * part of this holder's one-time initialization, so it also needs init to have run first.
         */
        public static int sdkn_to_download_app_config = getId("sdkn_to_download_app_config", "id", sContext);
        
        
    }

    /**
     * Layout ids are initialized separately from the id holder. Reading a layout id does not
     * trigger the view id lookups, and reading a view id does not trigger these.
     */
    public static final class layout {
        
            /**
             * activity_main has no prefix, so it resolves to the app's own layout of that name if
             * one exists, under the same single-namespace rule as the bare view ids.
             */
            public static int activity_main = getId("activity_main", "layout", sContext) ;
            public static int sdk_float_view = getId("sdk_float_view", "layout", sContext) ;
            public static int sdk_float_delete_bg = getId("sdk_float_delete_bg", "layout", sContext) ;
            
            public static int sdk_dialog_progress = getId("sdk_dialog_progress", "layout", sContext) ;
            public static int sdk_dialog_notice = getId("sdk_dialog_notice", "layout", sContext) ;
            public static int sdk_dialog_id_card = getId("sdk_dialog_id_card", "layout", sContext) ;
            public static int sdk_act = getId("sdk_act", "layout", sContext) ;
            
            /*登录框，注册框*/
            public static int sdk_dialog_login = getId("sdk_dialog_login", "layout", sContext);
            /**
             * A layout's resource name is its file name without the extension, and that bare name
             * is what getIdentifier expects with type "layout".
             */
            public static int sdk_dialog_issue_login = getId("sdk_dialog_issue_login", "layout", sContext);
            public static int sdk_dialog_sms_login = getId("sdk_dialog_sms_login", "layout", sContext);
            
            public static int sdk_dialog_new_login = getId("sdk_dialog_new_login", "layout", sContext);
            
            public static int sdk_dialog_login_account_list = getId("sdk_dialog_login_account_list", "layout", sContext);
            
            public static int sdk_dialog_phone_register = getId("sdk_dialog_phone_register", "layout", sContext);
            public static int sdk_dialog_account_register = getId("sdk_dialog_account_register", "layout", sContext);
            public static int sdk_dialog_forget_the_password = getId("sdk_dialog_forget_the_password", "layout", sContext);
           
            public static int sdk_dialog_modify_nicknames = getId("sdk_dialog_modify_nicknames", "layout", sContext);
            
            public static int sdk_adapter_select_trumpet_item = getId("sdk_adapter_select_trumpet_item", "layout", sContext);
            public static int sdk_dialog_select_trumpet = getId("sdk_dialog_select_trumpet", "layout", sContext);
            public static int sdk_dialog_add_trumpet = getId("sdk_dialog_add_trumpet", "layout", sContext);
           
            public static int sdk_dialog_swithching_account = getId("sdk_dialog_swithching_account", "layout", sContext);
            
            public static int sdk_dialog_trumpet = getId("sdk_dialog_trumpet", "layout", sContext);
            
            public static int sdk_dialog_visitor_login = getId("sdk_dialog_visitor_login", "layout", sContext);
            
            public static int sdk_dialog_pay = getId("sdk_dialog_pay", "layout", sContext);
            
            public static int sdk_dialog_logout = getId("sdk_dialog_logout", "layout", sContext);
            public static int sdk_dialog_tips = getId("sdk_dialog_tips", "layout", sContext);
            /**
             * Layouts placed in qualified folders, such as a landscape variant, share the base
             * file name and therefore one id. The system picks the variant when the layout is
             * loaded, so no separate field is needed per variant.
             */
            public static int sdk_fragment_me = getId("sdk_fragment_me", "layout", sContext);
            public static int sdk_fragment_current_game = getId("sdk_fragment_current_game", "layout", sContext);
            
            public static int sdk_fragment_message = getId("sdk_fragment_message", "layout", sContext);
            public static int sdk_fragment_other = getId("sdk_fragment_other", "layout", sContext);
            
            public static int sdk_fragment_pay = getId("sdk_fragment_pay", "layout", sContext);
            public static int sdk_fragment_game_recharge = getId("sdk_fragment_game_recharge", "layout", sContext);
            public static int sdk_fragment_game_gift_center = getId("sdk_fragment_game_gift_center", "layout", sContext);
            public static int sdk_fragment_game_account_deal = getId("sdk_fragment_game_account_deal", "layout", sContext);
            
            public static int sdk_fragment_account_and_pwd_login = getId("sdk_fragment_account_and_pwd_login", "layout", sContext);
            public static int sdk_fragment_phone_login = getId("sdk_fragment_phone_login", "layout", sContext);
            public static int sdk_fragment_visitor_login = getId("sdk_fragment_visitor_login", "layout", sContext);
            
            public static int sdk_fragment_modify_login_password = getId("sdk_fragment_modify_login_password", "layout", sContext);
            public static int sdk_fragment_setting_login_password = getId("sdk_fragment_setting_login_password", "layout", sContext);
            
            public static int sdk_fragment_real_name = getId("sdk_fragment_real_name", "layout", sContext);
            public static int sdk_fragment_cus_service_center = getId("sdk_fragment_cus_service_center", "layout", sContext);
           
            public static int sdk_fragment_bind_phone = getId("sdk_fragment_bind_phone", "layout", sContext);
            public static int sdk_fragment_trumpet_manage = getId("sdk_fragment_trumpet_manage", "layout", sContext);
            
            public static int sdk_fragment_consume_record = getId("sdk_fragment_consume_record", "layout", sContext);
            
            public static int sdk_fragment_game_pay = getId("sdk_fragment_game_pay", "layout", sContext);
            public static int sdk_fragment_webview = getId("sdk_fragment_webview", "layout", sContext);
            public static int sdk_fragment_h5_module = getId("sdk_fragment_h5_module", "layout", sContext);
            public static int sdk_fragment_order_detail = getId("sdk_fragment_order_detail", "layout", sContext);
            
            public static int sdk_adapter_left_main_item = getId("sdk_adapter_left_main_item", "layout", sContext);
            public static int sdk_adapter_other_item = getId("sdk_adapter_other_item", "layout", sContext);
            public static int sdk_adapter_message_item = getId("sdk_adapter_message_item", "layout", sContext);
            public static int sdk_adapter_trumpet_manage_item = getId("sdk_adapter_trumpet_manage_item", "layout", sContext);
            public static int sdk_adapter_trumpet_manage_add_item = getId("sdk_adapter_trumpet_manage_add_item", "layout", sContext);
            
            public static int sdk_adapter_pay_mode_item = getId("sdk_adapter_pay_mode_item", "layout", sContext);
            public static int sdk_adapter_game_pay_mode_item = getId("sdk_adapter_game_pay_mode_item", "layout", sContext);
            public static int sdk_adapter_consume_record = getId("sdk_adapter_consume_record", "layout", sContext);
            public static int sdk_adapter_login_account_list_item = getId("sdk_adapter_login_account_list_item", "layout", sContext);
            
            public static int sdk_adapter_coupon_collection = getId("sdk_adapter_coupon_collection", "layout", sContext);
            public static int sdk_adapter_gift_package_collection = getId("sdk_adapter_gift_package_collection", "layout", sContext);
            public static int sdk_adapter_gift_package_have_received = getId("sdk_adapter_gift_package_have_received", "layout", sContext);
            public static int sdk_adapter_coupon_my = getId("sdk_adapter_coupon_my", "layout", sContext);
            
            public static int sdk_fragment_game_coupon = getId("sdk_fragment_game_coupon", "layout", sContext);
            public static int sdk_fragment_game_gift_package = getId("sdk_fragment_game_gift_package", "layout", sContext);
            
            public static int sdk_fragment_my_coupon = getId("sdk_fragment_my_coupon", "layout", sContext);
            
            public static int sdk_dialog_gift_package_success_reception = getId("sdk_dialog_gift_package_success_reception", "layout", sContext);
            public static int sdk_dialog_coupon_success_reception = getId("sdk_dialog_coupon_success_reception", "layout", sContext);
            
            public static int sdk_ssv = getId("sdk_ssv", "layout", sContext);
            
            public static int sdk_title_and_underline_view = getId("sdk_title_and_underline_view", "layout", sContext);
            
            public static int umcsdk_login_auth_dialog = getId("umcsdk_login_auth_dialog", "layout", sContext);
            
            public static int sdk_dialog_advert = getId("sdk_dialog_advert", "layout", sContext);
            
            public static int sdk_dialog_to_binding_phone = getId("sdk_dialog_to_binding_phone", "layout", sContext);
            
            /**
             * The last lookup in the layout holder. Like every int field in this class, it stays 0
             * if the app ships without a resource of this exact name.
             */
            public static int sdk_dialog_to_download_app = getId("sdk_dialog_to_download_app", "layout", sContext);
            
            
           
    }

}
