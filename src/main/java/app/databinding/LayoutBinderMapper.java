/*
 * Turns an Android layout resource id plus its inflated root view into the matching
 * ViewDataBinding object, and turns a root view's string tag back into a layout resource id. A
 * static SparseIntArray first maps each resource id to a dense local number from 1 to 54.
 * getDataBinder then picks one of two switch methods by dividing that number into blocks of 50,
 * and the chosen switch checks the view tag before building the binding. The TagLookup holder
 * class serves getLayoutId, and collectDependencies hands the framework one more mapper to search
 * for layouts not listed here. The tables and the switches must agree on every layout name, local
 * number and tag string.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

import app.ui.binding.AddCardBinding;
import app.ui.binding.AdapterAboutUsDetailBinding;
import app.ui.binding.AdapterCardBinding;
import app.ui.binding.AdapterDealDataBinding;
import app.ui.binding.AdapterDiscountBinding;
import app.ui.binding.AdapterMerchantDealsBinding;
import app.ui.binding.AdapterTranscationBinding;
import app.ui.binding.CardDetailBinding;
import app.ui.binding.CategoryBinding;
import app.ui.binding.ChangePasswordBinding;
import app.ui.binding.ContactUsFormBindingImpl;
import app.ui.binding.CoinsRedeemBinding;
import app.ui.binding.CountryBinding;
import app.ui.binding.DeleteAccountBinding;
import app.ui.binding.DeleteItemBinding;
import app.ui.binding.DialogQrCodeBinding;
import app.ui.binding.DialogTermsServicesBinding;
import app.ui.binding.FragmentAboutUsBinding;
import app.ui.binding.FragmentAboutUsDetailBinding;
import app.ui.binding.FragmentDealDetailBinding;
import app.ui.binding.FragmentDigitalNameCardBinding;
import app.ui.binding.FragmentFollowUsBinding;
import app.ui.binding.FragmentForgotPasswordBinding;
import app.ui.binding.FragmentHowItWorksBindingImpl;
import app.ui.binding.FragmentInfoBindingImpl;
import app.ui.binding.FragmentNearByBinding;
import app.ui.binding.FragmentProfileBinding;
import app.ui.binding.FragmentQrscanBindingImpl;
import app.ui.binding.FragmentRewardsBindingImpl;
import app.ui.binding.FragmentSavedCardListBinding;
import app.ui.binding.FragmentScannerBarcodeTypeBinding;
import app.ui.binding.FragmentWelcomeBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.FragmentMainLoginBindingImpl;
import app.ui.binding.NewsItemBinding;
import app.ui.binding.NotificationBinding;
import app.ui.binding.QrCodeCardBindingImpl;
import app.ui.binding.RedeemTitleBinding;
import app.ui.binding.RewardItemBinding;
import app.ui.binding.FragmentSettingBinding;
import app.ui.binding.FragmentMoreBindingImpl;
import app.ui.binding.ShareBinding;
import app.ui.binding.SignUpBinding;
import app.ui.binding.FragmentSocialInfoBindingImpl;
import app.ui.binding.FragmentCustomerInfoBindingImpl;
import app.ui.binding.StampBindingImpl;
import app.ui.binding.StampCardBinding;
import app.ui.binding.TermsBinding;
import app.ui.binding.TitleGenderBinding;
import app.ui.binding.WalletStatsBindingImpl;
import app.ui.binding.DialogLuckyDrawBinding;
import app.ui.binding.WebViewBindingImpl;
import app.ui.binding.WelcomeSlide1Binding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper. It holds no instance state, so every
 * call depends only on its arguments and on the two static tables.
 */
public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Maps a layout resource id (the R.layout value) to a local number from 1 to 54. getDataBinder
     * reads it to choose both the group method and the switch case. A missing key reads back as 0,
     * which callers treat as "not a layout this mapper knows".
     */
    private static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 54 equals the number of put calls below, so the array is sized
        // once and does not grow while it is filled.
        layoutIds = new SparseIntArray(54);
        // Each local number here must match the case label that builds the same layout's binding
        // in createFirstGroup or createSecondGroup. Renumbering an entry without changing its case
        // would build the wrong binding class, or fail with that case's tag error.
        layoutIds.put(R.layout.activity_login, 1);
        layoutIds.put(R.layout.adapter_about_us_detail, 2);
        layoutIds.put(R.layout.adapter_card, 3);
        layoutIds.put(R.layout.adapter_deal_data, 4);
        layoutIds.put(R.layout.adapter_discount, 5);
        layoutIds.put(R.layout.adapter_merchant_deals, 6);
        // The numbers run without gaps in the same order as the tag strings in TagLookup. A new
        // layout can take the next free number, 55, as long as a matching case is added where
        // getDataBinder sends that number.
        layoutIds.put(R.layout.adapter_nearby, 7);
        layoutIds.put(R.layout.adapter_notification_list, 8);
        layoutIds.put(R.layout.adapter_redeem_reward, 9);
        layoutIds.put(R.layout.adapter_reward, 10);
        layoutIds.put(R.layout.adapter_saved_card, 11);
        layoutIds.put(R.layout.adapter_stamp, 12);
        layoutIds.put(R.layout.adapter_transcation, 13);
        layoutIds.put(R.layout.dialog_gender_bottom_sheet, 14);
        layoutIds.put(R.layout.dialog_lucky_draw, 15);
        layoutIds.put(R.layout.dialog_qr_code, 16);
        layoutIds.put(R.layout.dialog_terms_services, 17);
        layoutIds.put(R.layout.fragment_about_us, 18);
        layoutIds.put(R.layout.fragment_about_us_detail, 19);
        layoutIds.put(R.layout.fragment_account_detail, 20);
        layoutIds.put(R.layout.fragment_add_loyality_card, 21);
        layoutIds.put(R.layout.fragment_card, 22);
        layoutIds.put(R.layout.fragment_change_password, 23);
        layoutIds.put(R.layout.fragment_contact_us, 24);
        layoutIds.put(R.layout.fragment_customer_info, 25);
        layoutIds.put(R.layout.fragment_deal_detail, 26);
        layoutIds.put(R.layout.fragment_deals, 27);
        layoutIds.put(R.layout.fragment_digital_name_card, 28);
        layoutIds.put(R.layout.fragment_follow_us, 29);
        layoutIds.put(R.layout.fragment_forgot_password, 30);
        layoutIds.put(R.layout.fragment_how_it_works, 31);
        layoutIds.put(R.layout.fragment_info, 32);
        layoutIds.put(R.layout.fragment_invite, 33);
        layoutIds.put(R.layout.fragment_login, 34);
        layoutIds.put(R.layout.fragment_loyality_card_detail, 35);
        layoutIds.put(R.layout.fragment_main_login, 36);
        layoutIds.put(R.layout.fragment_merchent_deals_detail, 37);
        layoutIds.put(R.layout.fragment_more, 38);
        layoutIds.put(R.layout.fragment_near_by, 39);
        layoutIds.put(R.layout.fragment_notification_list, 40);
        layoutIds.put(R.layout.fragment_profile, 41);
        layoutIds.put(R.layout.fragment_qrscan, 42);
        layoutIds.put(R.layout.fragment_rewards, 43);
        layoutIds.put(R.layout.fragment_saved_card_list, 44);
        layoutIds.put(R.layout.fragment_scanner_barcode_type, 45);
        layoutIds.put(R.layout.fragment_setting, 46);
        layoutIds.put(R.layout.fragment_sign_up, 47);
        layoutIds.put(R.layout.fragment_social_info, 48);
        layoutIds.put(R.layout.fragment_terms_and_conditions, 49);
        layoutIds.put(R.layout.fragment_transaction_history, 50);
        layoutIds.put(R.layout.fragment_web_link, 51);
        layoutIds.put(R.layout.fragment_welcome, 52);
        layoutIds.put(R.layout.spinner_adapter, 53);
        layoutIds.put(R.layout.welcome_slide1, 54);
    }

    /**
     * Returns the mappers the framework should also ask about layouts this one does not list. Here
     * that is a single entry, the base adapters mapper from androidx.databinding.library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list capacity of 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on every call. Nothing here caches it, so reuse is left to the
        // caller.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout whose inflated root is a single view. The steps are: look up
     * the local number, require a non-null tag on the view, choose a group of 50 numbers, then let
     * that group's switch compare the tag and construct the binding. It returns null for layout
     * ids this mapper does not list, so the framework can try the mappers from
     * collectDependencies.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, and no real entry uses 0, so the check
        // below screens out unknown layouts without a separate containsKey call.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only a listed layout reaches the tag check. An unknown layout id never looks at the
        // view, even when the view is null or has no tag.
        if (localizedLayoutId > 0) {
            // The tag set on the inflated root is what the switch cases compare against strings
            // such as "layout/fragment_more_0".
            final Object tag = view.getTag();
            // A listed layout whose root view has no tag is treated as an error, not a miss. It
            // throws instead of returning null, so the caller finds out the view was not inflated
            // in the form this mapper expects.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Bindings are created in groups of 50 local layout ids
            int dataBindingId = ((localizedLayoutId - 1) / 50);
            // Group index is (localizedLayoutId - 1) / 50 with integer division. Local 1 gives
            // 0/50 = 0 and local 50 gives 49/50 = 0, so 1 through 50 go to createFirstGroup. Local
            // 51 gives 50/50 = 1 and local 54 gives 53/50 = 1, so those go to createSecondGroup.
            // Subtracting 1 first keeps 50 in the first block. A number of 101 or more would give
            // index 2, match neither branch and fall through to the null return.
            if(dataBindingId == 0) {
                return createFirstGroup(bindingComponent, view, localizedLayoutId, tag);
            } else if(dataBindingId == 1) {
                return createSecondGroup(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached for layout ids absent from layoutIds, and for any group index other than 0 or 1.
        return null;
    }

    /**
     * Overload for layouts whose inflated content has more than one root view. It checks the array
     * and the first view's tag in the same way as the single-view method, but every path through
     * it ends in null. So no layout in this mapper yields a binding through this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before the table lookup, so view[0] below is never
        // read out of bounds.
        if (view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root view's tag is read. Tags on the other views in the array are not
            // examined.
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // A listed layout with a tagged first view still returns null here, just as an
            // unlisted layout does below. The only case that differs from an unlisted layout is a
            // listed one with an untagged first view, which throws.
            return null;
        }
        return null;
    }

    /**
     * Turns a root view tag back into the layout resource id, which callers can then pass to
     * getDataBinder. It returns 0, never null, for a null tag or an unknown tag, so 0 is the "no
     * layout" value.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null keeps null out of the HashMap lookup and means TagLookup is not
        // touched on this path.
        if (tag == null) {
            return 0;
        }
        // The map stores boxed Integer values, and get yields null for a missing key. That is why
        // the result is checked before unboxing; unboxing null directly would throw
        // NullPointerException.
        Integer tmpVal = TagLookup.layoutIdByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class for the tag map. The JVM initializes a nested class only when it is first used,
     * so the map is built on the first getLayoutId call with a non-null tag, not when
     * LayoutBinderMapper itself loads.
     */
    private static class TagLookup {
        /**
         * Keys are tag strings and values are R.layout ids, which is the reverse of the direction
         * the switch methods use.
         */
        static final HashMap<String, Integer> layoutIdByTag;

        static {
            // The capacity of 54 is the entry count. With HashMap's default load factor of 0.75,
            // the map will still resize once while it is filled, since 54 exceeds 54 × 0.75.
            layoutIdByTag = new HashMap<String, Integer>(54);
            // Keys follow the pattern "layout/" + layout name + "_0". The same literal appears in
            // the matching switch case, so renaming a layout means editing it in both places as
            // well as in layoutIds.
            layoutIdByTag.put("layout/activity_login_0", R.layout.activity_login);
            layoutIdByTag.put("layout/adapter_about_us_detail_0", R.layout.adapter_about_us_detail);
            layoutIdByTag.put("layout/adapter_card_0", R.layout.adapter_card);
            layoutIdByTag.put("layout/adapter_deal_data_0", R.layout.adapter_deal_data);
            layoutIdByTag.put("layout/adapter_discount_0", R.layout.adapter_discount);
            layoutIdByTag.put("layout/adapter_merchant_deals_0", R.layout.adapter_merchant_deals);
            layoutIdByTag.put("layout/adapter_nearby_0", R.layout.adapter_nearby);
            layoutIdByTag.put("layout/adapter_notification_list_0", R.layout.adapter_notification_list);
            layoutIdByTag.put("layout/adapter_redeem_reward_0", R.layout.adapter_redeem_reward);
            layoutIdByTag.put("layout/adapter_reward_0", R.layout.adapter_reward);
            layoutIdByTag.put("layout/adapter_saved_card_0", R.layout.adapter_saved_card);
            layoutIdByTag.put("layout/adapter_stamp_0", R.layout.adapter_stamp);
            layoutIdByTag.put("layout/adapter_transcation_0", R.layout.adapter_transcation);
            layoutIdByTag.put("layout/dialog_gender_bottom_sheet_0", R.layout.dialog_gender_bottom_sheet);
            layoutIdByTag.put("layout/dialog_lucky_draw_0", R.layout.dialog_lucky_draw);
            layoutIdByTag.put("layout/dialog_qr_code_0", R.layout.dialog_qr_code);
            layoutIdByTag.put("layout/dialog_terms_services_0", R.layout.dialog_terms_services);
            layoutIdByTag.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
            layoutIdByTag.put("layout/fragment_about_us_detail_0", R.layout.fragment_about_us_detail);
            layoutIdByTag.put("layout/fragment_account_detail_0", R.layout.fragment_account_detail);
            layoutIdByTag.put("layout/fragment_add_loyality_card_0", R.layout.fragment_add_loyality_card);
            layoutIdByTag.put("layout/fragment_card_0", R.layout.fragment_card);
            layoutIdByTag.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
            layoutIdByTag.put("layout/fragment_contact_us_0", R.layout.fragment_contact_us);
            layoutIdByTag.put("layout/fragment_customer_info_0", R.layout.fragment_customer_info);
            layoutIdByTag.put("layout/fragment_deal_detail_0", R.layout.fragment_deal_detail);
            layoutIdByTag.put("layout/fragment_deals_0", R.layout.fragment_deals);
            layoutIdByTag.put("layout/fragment_digital_name_card_0", R.layout.fragment_digital_name_card);
            layoutIdByTag.put("layout/fragment_follow_us_0", R.layout.fragment_follow_us);
            layoutIdByTag.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
            layoutIdByTag.put("layout/fragment_how_it_works_0", R.layout.fragment_how_it_works);
            layoutIdByTag.put("layout/fragment_info_0", R.layout.fragment_info);
            layoutIdByTag.put("layout/fragment_invite_0", R.layout.fragment_invite);
            layoutIdByTag.put("layout/fragment_login_0", R.layout.fragment_login);
            layoutIdByTag.put("layout/fragment_loyality_card_detail_0", R.layout.fragment_loyality_card_detail);
            layoutIdByTag.put("layout/fragment_main_login_0", R.layout.fragment_main_login);
            layoutIdByTag.put("layout/fragment_merchent_deals_detail_0", R.layout.fragment_merchent_deals_detail);
            layoutIdByTag.put("layout/fragment_more_0", R.layout.fragment_more);
            layoutIdByTag.put("layout/fragment_near_by_0", R.layout.fragment_near_by);
            layoutIdByTag.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
            layoutIdByTag.put("layout/fragment_profile_0", R.layout.fragment_profile);
            layoutIdByTag.put("layout/fragment_qrscan_0", R.layout.fragment_qrscan);
            layoutIdByTag.put("layout/fragment_rewards_0", R.layout.fragment_rewards);
            layoutIdByTag.put("layout/fragment_saved_card_list_0", R.layout.fragment_saved_card_list);
            layoutIdByTag.put("layout/fragment_scanner_barcode_type_0", R.layout.fragment_scanner_barcode_type);
            layoutIdByTag.put("layout/fragment_setting_0", R.layout.fragment_setting);
            layoutIdByTag.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
            layoutIdByTag.put("layout/fragment_social_info_0", R.layout.fragment_social_info);
            layoutIdByTag.put("layout/fragment_terms_and_conditions_0", R.layout.fragment_terms_and_conditions);
            layoutIdByTag.put("layout/fragment_transaction_history_0", R.layout.fragment_transaction_history);
            layoutIdByTag.put("layout/fragment_web_link_0", R.layout.fragment_web_link);
            layoutIdByTag.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
            layoutIdByTag.put("layout/spinner_adapter_0", R.layout.spinner_adapter);
            layoutIdByTag.put("layout/welcome_slide1_0", R.layout.welcome_slide1);
        }
    }

    /**
     * Builds bindings for local numbers 1 through 50, the block that getDataBinder gives group
     * index 0. Each case compares the tag with one string, constructs one binding class on a
     * match, and throws IllegalArgumentException on a mismatch. A number outside these cases falls
     * out of the switch to the null return.
     */
    private final ViewDataBinding createFirstGroup(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // The case labels must match the numbers stored in layoutIds. For example, fragment_more
        // is stored as 38, so case 38 is the one that must check "layout/fragment_more_0".
        switch(localizedLayoutId) {
            // Local 1 is activity_login. The binding class each case constructs is whatever that
            // case names, and the class name need not resemble the layout name.
            case 1: {
                // The string literal is the receiver of equals, so a tag that is not a String
                // simply compares false and reaches the throw below instead of failing with a
                // ClassCastException. A null tag never gets here, because getDataBinder throws
                // first.
                if ("layout/activity_login_0".equals(tag)) {
                    return new FrameBinding(bindingComponent, view);
                }
                // A listed layout with a tag that does not match throws instead of returning null.
                // The message includes the tag that was received, to help trace which view was
                // inflated wrongly.
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/adapter_about_us_detail_0".equals(tag)) {
                    return new AdapterAboutUsDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_about_us_detail is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/adapter_card_0".equals(tag)) {
                    return new AdapterCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_card is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/adapter_deal_data_0".equals(tag)) {
                    return new AdapterDealDataBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_deal_data is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/adapter_discount_0".equals(tag)) {
                    return new AdapterDiscountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_discount is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/adapter_merchant_deals_0".equals(tag)) {
                    return new AdapterMerchantDealsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_merchant_deals is invalid. Received: " + tag);
            }
            // This case shows the switch is the only place linking a layout to its binding type.
            // adapter_nearby is bound with RewardItemBinding, so changing the binding for a layout
            // means editing this case, not only a class name.
            case 7: {
                if ("layout/adapter_nearby_0".equals(tag)) {
                    return new RewardItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_nearby is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/adapter_notification_list_0".equals(tag)) {
                    return new NewsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_notification_list is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/adapter_redeem_reward_0".equals(tag)) {
                    return new CoinsRedeemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_redeem_reward is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/adapter_reward_0".equals(tag)) {
                    return new RedeemTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_reward is invalid. Received: " + tag);
            }
            // adapter_saved_card is built as DeleteItemBinding. As in every case, the tag string
            // and the layout name in the error message are spelled the same way.
            case 11: {
                if ("layout/adapter_saved_card_0".equals(tag)) {
                    return new DeleteItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_saved_card is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/adapter_stamp_0".equals(tag)) {
                    return new StampBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_stamp is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/adapter_transcation_0".equals(tag)) {
                    return new AdapterTranscationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_transcation is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/dialog_gender_bottom_sheet_0".equals(tag)) {
                    return new TitleGenderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gender_bottom_sheet is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/dialog_lucky_draw_0".equals(tag)) {
                    return new DialogLuckyDrawBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_lucky_draw is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/dialog_qr_code_0".equals(tag)) {
                    return new DialogQrCodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_qr_code is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/dialog_terms_services_0".equals(tag)) {
                    return new DialogTermsServicesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_terms_services is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/fragment_about_us_0".equals(tag)) {
                    return new FragmentAboutUsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/fragment_about_us_detail_0".equals(tag)) {
                    return new FragmentAboutUsDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_about_us_detail is invalid. Received: " + tag);
            }
            // Local 20, fragment_account_detail, constructs DeleteAccountBinding. That class has
            // to accept a (DataBindingComponent, View) constructor, like every class created in
            // these switches.
            case 20: {
                if ("layout/fragment_account_detail_0".equals(tag)) {
                    return new DeleteAccountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_detail is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/fragment_add_loyality_card_0".equals(tag)) {
                    return new AddCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_loyality_card is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/fragment_card_0".equals(tag)) {
                    return new StampCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/fragment_change_password_0".equals(tag)) {
                    return new ChangePasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/fragment_contact_us_0".equals(tag)) {
                    return new ContactUsFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/fragment_customer_info_0".equals(tag)) {
                    return new FragmentCustomerInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_customer_info is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/fragment_deal_detail_0".equals(tag)) {
                    return new FragmentDealDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_deal_detail is invalid. Received: " + tag);
            }
            // fragment_deals, local 27, yields CategoryBinding. Its tag string is the same key
            // that TagLookup maps back to R.layout.fragment_deals.
            case 27: {
                if ("layout/fragment_deals_0".equals(tag)) {
                    return new CategoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_deals is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/fragment_digital_name_card_0".equals(tag)) {
                    return new FragmentDigitalNameCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_digital_name_card is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/fragment_follow_us_0".equals(tag)) {
                    return new FragmentFollowUsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_follow_us is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/fragment_forgot_password_0".equals(tag)) {
                    return new FragmentForgotPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/fragment_how_it_works_0".equals(tag)) {
                    return new FragmentHowItWorksBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_how_it_works is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/fragment_info_0".equals(tag)) {
                    return new FragmentInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/fragment_invite_0".equals(tag)) {
                    return new ShareBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/fragment_login_0".equals(tag)) {
                    return new LoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/fragment_loyality_card_detail_0".equals(tag)) {
                    return new CardDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loyality_card_detail is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/fragment_main_login_0".equals(tag)) {
                    return new FragmentMainLoginBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_login is invalid. Received: " + tag);
            }
            // Local 37, fragment_merchent_deals_detail, yields QrCodeCardBindingImpl. The layout
            // name's spelling is carried through unchanged into the tag and the message.
            case 37: {
                if ("layout/fragment_merchent_deals_detail_0".equals(tag)) {
                    return new QrCodeCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_merchent_deals_detail is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/fragment_more_0".equals(tag)) {
                    return new FragmentMoreBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/fragment_near_by_0".equals(tag)) {
                    return new FragmentNearByBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_near_by is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/fragment_notification_list_0".equals(tag)) {
                    return new NotificationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new FragmentProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/fragment_qrscan_0".equals(tag)) {
                    return new FragmentQrscanBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_qrscan is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/fragment_rewards_0".equals(tag)) {
                    return new FragmentRewardsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/fragment_saved_card_list_0".equals(tag)) {
                    return new FragmentSavedCardListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_saved_card_list is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/fragment_scanner_barcode_type_0".equals(tag)) {
                    return new FragmentScannerBarcodeTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scanner_barcode_type is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/fragment_setting_0".equals(tag)) {
                    return new FragmentSettingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/fragment_sign_up_0".equals(tag)) {
                    return new SignUpBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/fragment_social_info_0".equals(tag)) {
                    return new FragmentSocialInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_social_info is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
                    return new TermsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
            }
            // Local 50 is the last number in this group. (50 - 1) / 50 = 0 still sends it here,
            // while 51 moves to createSecondGroup.
            case 50: {
                if ("layout/fragment_transaction_history_0".equals(tag)) {
                    return new WalletStatsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
            }
        }
        // Reached only when the number is not 1 through 50. getDataBinder sends only numbers in
        // that range here, so this return covers calls made from elsewhere.
        return null;
    }
    /**
     * Builds bindings for local numbers 51 through 54, the block that getDataBinder gives group
     * index 1. It follows the same compare, construct or throw pattern as createFirstGroup. A
     * layout numbered 55 to 100 would need its case added here.
     */
    private final ViewDataBinding createSecondGroup(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local 51, fragment_web_link, constructs WebViewBindingImpl once the tag matches
            // exactly.
            case 51: {
                if ("layout/fragment_web_link_0".equals(tag)) {
                    return new WebViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_link is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/fragment_welcome_0".equals(tag)) {
                    return new FragmentWelcomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
            }
            // Local 53, spinner_adapter, yields CountryBinding. The message still names the
            // layout, not the binding class, as every case does.
            case 53: {
                if ("layout/spinner_adapter_0".equals(tag)) {
                    return new CountryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for spinner_adapter is invalid. Received: " + tag);
            }
            // Local 54 is the highest number in layoutIds, so this is the last case getDataBinder
            // can reach.
            case 54: {
                if ("layout/welcome_slide1_0".equals(tag)) {
                    return new WelcomeSlide1Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for welcome_slide1 is invalid. Received: " + tag);
            }
        }
        // Numbers outside 51 to 54 fall through to null here, just as in the first group.
        return null;
    }
}
