/*
 * Declares the settings screen's twenty-one views as public final fields that callers read
 * directly. A subclass hands them to the constructor, which passes the component, root and local
 * field count up first and then stores each view once. Three rows share the same shape of a
 * RelativeLayout, a SwitchCompat and a label, for the URL-opening, sound and vibration settings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the settings layout binding. Every field is final and set once from the subclass's
 * views.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding
{
  public final AppCompatTextView aboutUsText;
  public final AppCompatTextView contactUsText;
  public final AppCompatTextView digitalNameCardText;
  public final AppCompatTextView inviteText;
  public final AppCompatTextView logoutText;
  /**
   * Typed as AppCompatTextView even though the name says button, so only that type can be passed
   * here.
   */
  public final AppCompatTextView merchantQrButton;
  /**
   * Paired with merchantQrButton; the two sit next to each other in both the field and parameter
   * order.
   */
  public final RelativeLayout merchantQrLayout;
  public final AppCompatTextView openText;
  public final RelativeLayout openUrlLayout;
  /**
   * One of three SwitchCompat fields; with openText and openUrlLayout it forms one row.
   */
  public final SwitchCompat openUrlSwitch;
  public final AppCompatTextView profileText;
  public final AppCompatTextView qrScannerSettingsText;
  public final AppCompatTextView rewardText;
  public final AppCompatTextView settingsText;
  public final RelativeLayout soundsLayout;
  /**
   * Grouped with soundsLayout and soundsText.
   */
  public final SwitchCompat soundsSwitch;
  public final AppCompatTextView soundsText;
  public final AppCompatTextView versionNameText;
  public final RelativeLayout vibrateLayout;
  /**
   * Grouped with vibrateLayout and vibrateText.
   */
  public final SwitchCompat vibrateSwitch;
  public final AppCompatTextView vibrateText;

  /**
   * Views must arrive in this order. Most are AppCompatTextView, and the three SwitchCompat
   * toggles share one type, so a swap compiles but wires the wrong view or switch.
   */
  protected FragmentMoreBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatTextView aboutUsText,
      AppCompatTextView contactUsText,
      AppCompatTextView digitalNameCardText,
      AppCompatTextView inviteText,
      AppCompatTextView logoutText,
      AppCompatTextView merchantQrButton,
      RelativeLayout merchantQrLayout,
      AppCompatTextView openText,
      RelativeLayout openUrlLayout,
      SwitchCompat openUrlSwitch,
      AppCompatTextView profileText,
      AppCompatTextView qrScannerSettingsText,
      AppCompatTextView rewardText,
      AppCompatTextView settingsText,
      RelativeLayout soundsLayout,
      SwitchCompat soundsSwitch,
      AppCompatTextView soundsText,
      AppCompatTextView versionNameText,
      RelativeLayout vibrateLayout,
      SwitchCompat vibrateSwitch,
      AppCompatTextView vibrateText)
  {
    // Java requires the super call before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters and fields share the same alphabetical order, and each field is set from its
    // namesake; adding a view means a field, a parameter and an assignment in matching places.
    this.aboutUsText = aboutUsText;
    this.contactUsText = contactUsText;
    this.digitalNameCardText = digitalNameCardText;
    this.inviteText = inviteText;
    this.logoutText = logoutText;
    this.merchantQrButton = merchantQrButton;
    this.merchantQrLayout = merchantQrLayout;
    this.openText = openText;
    this.openUrlLayout = openUrlLayout;
    this.openUrlSwitch = openUrlSwitch;
    this.profileText = profileText;
    this.qrScannerSettingsText = qrScannerSettingsText;
    this.rewardText = rewardText;
    this.settingsText = settingsText;
    this.soundsLayout = soundsLayout;
    this.soundsSwitch = soundsSwitch;
    this.soundsText = soundsText;
    this.versionNameText = versionNameText;
    this.vibrateLayout = vibrateLayout;
    this.vibrateSwitch = vibrateSwitch;
    this.vibrateText = vibrateText;
  }
}
