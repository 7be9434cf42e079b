/*
 * Maps Android layout resources to the data binding classes that wrap their views, answering the
 * calls of the androidx DataBinderMapper contract. A layout resource id is turned into a small
 * internal id through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks that the root view
 * carries a tag and picks one of four group methods from the internal id, in blocks of fifty. That
 * method checks the exact tag before it builds the binding. InnerLayoutIdLookup runs the reverse
 * path from a tag to a resource id, and InnerBrLookup turns property ids into names. The three
 * tables are filled in static initializers, and no code in this class writes to them later.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ActivityMainBinding;
import app.databinding2.DialogPuzzleVerifyBinding;
import app.databinding2.FragmentCasinoBinding;
import app.databinding2.FragmentEventBinding;
import app.databinding2.FragmentHomePanelListBinding;
import app.databinding2.FragmentLoginSelectBinding;
import app.databinding2.FragmentOfferBinding;
import app.databinding2.FragmentPayQuickHistoryBinding;
import app.databinding2.FragmentUnicodeBinding;
import app.databinding2.ItemBlockChainGameRightBinding;
import app.databinding2.ItemGameMessageDialogBinding;
import app.databinding2.ItemOtherDepositBinding;
import app.databinding2.LayoutCardBigItemBinding;
import app.databinding2.LayoutMultipleUserlevelDialogBinding;
import app.databinding2.LayoutTransferDialogBinding;
import app.databinding2.DialogSlideCaptchaBinding;
import app.databinding2.FragmentCgpayLoginBinding;
import app.databinding2.FragmentFeedbackBinding;
import app.databinding2.BankFilterBinding;
import app.databinding2.MainTabBinding;
import app.databinding2.OldPwdBinding;
import app.databinding2.PayQuickBinding;
import app.databinding2.BetAmountBinding;
import app.databinding2.TableItemBinding;
import app.databinding2.PageItemBinding;
import app.databinding2.DepositBankBinding;
import app.databinding2.DefaultDataItemBinding;
import app.databinding2.LayoutPanelMiddleItemBinding;
import app.databinding2.LayoutTransferItemBinding;
import app.databinding2.DialogCgGbBindBinding;
import app.databinding2.DialogRalletoLoginBinding;
import app.databinding2.FragmentChessGameBinding;
import app.databinding2.FragmentFeedbackDetailsBinding;
import app.databinding2.FragmentNorranexBinding;
import app.databinding2.FragmentMemberBinding2;
import app.databinding2.FragmentOtherDepositBinding;
import app.databinding2.FragmentPersonalBinding;
import app.databinding2.FragmentMiviRaBinding;
import app.databinding2.ItemBlockChainTablesBinding;
import app.databinding2.ItemHomeMiddleMenuBtnBinding;
import app.databinding2.ItemPayCompanyBonusBinding;
import app.databinding2.LayoutCardSmallTwoItemBinding;
import app.databinding2.LayoutPanelSmallTwoItemBinding;
import app.databinding2.LayoutVaildbetItemBinding;
import app.databinding2.DialogDepositVerifyCodeBinding;
import app.databinding2.DialogRalletoVerifyBinding;
import app.databinding2.FragmentCryptoWalletBindBinding;
import app.databinding2.FragmentFeedbackSendBinding;
import app.databinding2.FragmentLimitBbLiveBinding;
import app.databinding2.FragmentMessageBinding;
import app.databinding2.FragmentPatternSettingBinding;
import app.databinding2.FragmentPrivacyBinding;
import app.databinding2.FragmentWebglNotsupportBinding;
import app.databinding2.ItemCasinoGameBinding2;
import app.databinding2.ItemInBankBinding;
import app.databinding2.ItemPayMethodBinding;
import app.databinding2.LayoutFloatGiftBinding;
import app.databinding2.LayoutPanelTitleItemBinding;
import app.databinding2.LayoutVaildbetamountItemBinding;
import app.databinding2.DialogDispensingAlertBinding;
import app.databinding2.DialogUpgradeBinding;
import app.databinding2.FragmentDealingListBinding;
import app.databinding2.FragmentForgetPwdBinding;
import app.databinding2.FragmentLimitIxteLorBinding;
import app.databinding2.FragmentMessageDetailBinding;
import app.databinding2.FragmentPatternSwitchBinding;
import app.databinding2.FragmentPushNotificationSettingBinding;
import app.databinding2.FragmentWithdrawalBinding;
import app.databinding2.ItemCryptoWithdrawMiddleBinding;
import app.databinding2.ItemInBankNameBinding;
import app.databinding2.ItemPayQuickHistoryBinding;
import app.databinding2.LayoutHomeLeftDrawerContentBinding;
import app.databinding2.LayoutPayCompanyDoneBinding;
import app.databinding2.RegisterCgpayBindingInfoBinding;
import app.databinding2.DialogDispensingInfoAlertBinding;
import app.databinding2.DialogVipCountdownBinding;
import app.databinding2.FragmentDepositMainBinding;
import app.databinding2.FragmentGameBinding;
import app.databinding2.FragmentLimitBinding;
import app.databinding2.FragmentMessageMainBinding;
import app.databinding2.FragmentPayBankBinding;
import app.databinding2.FragmentRecommendBinding2;
import app.databinding2.FragmentWithdrawalPwdBinding;
import app.databinding2.ItemDeviceBinding2;
import app.databinding2.ItemLimitBbLiveBinding;
import app.databinding2.ItemPersonalMsgBinding;
import app.databinding2.LayoutHomeRightDrawerContentBinding;
import app.databinding2.LayoutPayQuickConfirmBinding;
import app.databinding2.ViewBankDropDownMenuBinding;
import app.databinding2.DialogDispensingResultBinding;
import app.databinding2.FragmentAccountSelectBinding;
import app.databinding2.FragmentDeviceBinding;
import app.databinding2.FragmentGameMessageBinding;
import app.databinding2.FragmentLoginBinding;
import app.databinding2.FragmentMessageReplyBinding;
import app.databinding2.FragmentPayCheckBinding;
import app.databinding2.FragmentRecommendTabBinding;
import app.databinding2.FragmentXbbCasinoGameBinding;
import app.databinding2.ItemDispensingAccBinding;
import app.databinding2.ItemLimitIxteLorBinding;
import app.databinding2.ItemProgressWordsBinding;
import app.databinding2.LayoutImageListItemBinding;
import app.databinding2.PayBankBindingImpl;
import app.databinding2.ViewBankExpandableBinding;
import app.databinding2.DialogDrawCaptchaBinding;
import app.databinding2.FragmentAddDomainBinding;
import app.databinding2.FragmentDispensingBinding;
import app.databinding2.FragmentGameMessageDialogBinding;
import app.databinding2.FragmentLoginGestureBinding;
import app.databinding2.FragmentMyFeedbackBinding;
import app.databinding2.PayCompanyBinding2;
import app.databinding2.FragmentRegisterBinding;
import app.databinding2.BonusItemBinding;
import app.databinding2.BetRecordBinding;
import app.databinding2.ItemMemberUserLevelBinding;
import app.databinding2.ItemRegisterCgpayBindingResultBinding;
import app.databinding2.LayoutNorranexDialogBinding;
import app.databinding2.LayoutPersonalItemBinding;
import app.databinding2.ViewBottomDrawerBinding;
import app.databinding2.DialogGoToEsbPlusBinding;
import app.databinding2.FragmentAgreementBinding;
import app.databinding2.FragmentDispensingInfoBinding;
import app.databinding2.FragmentGameMessageTabBinding;
import app.databinding2.FragmentLoginPasswordBinding;
import app.databinding2.FragmentMyReplyBinding;
import app.databinding2.PayFastDepositBindingImpl;
import app.databinding2.ResentEmailBindingImpl;
import app.databinding2.SearchYourBankBindingImpl;
import app.databinding2.ItemDispensingInfosBinding;
import app.databinding2.ItemMessageBinding;
import app.databinding2.ItemUploadImageAdvanceBinding;
import app.databinding2.LayoutItemGameIconBinding;
import app.databinding2.LayoutPushinnerBinding;
import app.databinding2.ViewDispensingDrawerBinding;
import app.databinding2.DialogGoldenEggBinding;
import app.databinding2.FragmentBankListBinding;
import app.databinding2.FragmentDispensingSendBinding;
import app.databinding2.ItemPayButtonsBinding;
import app.databinding2.FragmentLoginPwdBinding;
import app.databinding2.FragmentMyReplyDetailsBinding;
import app.databinding2.FragmentPayExtremelyFastResultBinding;
import app.databinding2.FragmentSplashBinding;
import app.databinding2.ItemActivityBannerBinding;
import app.databinding2.ItemDrawerBalanceBinding;
import app.databinding2.ItemMessageTabBinding;
import app.databinding2.ItemUploadingImageBinding;
import app.databinding2.LayoutItemLobbyCategoryBinding;
import app.databinding2.LayoutQrscanHelpItemBinding;
import app.databinding2.ViewHomeMiddleMenuBinding;
import app.databinding2.DialogMyFeedbackDetailBinding;
import app.databinding2.FragmentBetListBinding;
import app.databinding2.FragmentEditorPwdBinding;
import app.databinding2.FragmentHomeBinding;
import app.databinding2.FragmentLoginQrscanBinding;
import app.databinding2.FragmentNewMessageBinding;
import app.databinding2.FragmentPayMethodBinding;
import app.databinding2.FragmentSwitchHandBinding;
import app.databinding2.ItemBankBinding;
import app.databinding2.ItemDrawerSideMenuBinding;
import app.databinding2.ItemMyFeedbackBinding;
import app.databinding2.ItemUserAccountBinding;
import app.databinding2.LayoutItemVipBinding;
import app.databinding2.LayoutRecommendPreRowBinding2;
import app.databinding2.DialogNoticeBinding;
import app.databinding2.FragmentBlankBinding;
import app.databinding2.FragmentEmailBinding;
import app.databinding2.FragmentHomeCardListBinding;
import app.databinding2.FragmentLoginQrscanHelpBinding;
import app.databinding2.FragmentNewsBinding;
import app.databinding2.FragmentPayQuickDepositBinding;
import app.databinding2.FragmentTransBinding;
import app.databinding2.ItemBankChannelBinding;
import app.databinding2.ItemFeedbackDetailBinding;
import app.databinding2.ItemMyReplyBinding;
import app.databinding2.DialogNoticeLandBinding;
import app.databinding2.ItemUserLoginBinding;
import app.databinding2.LayoutItemVipCountdownBinding;
import app.databinding2.LayoutRecommendRowBinding;
import app.databinding2.FragmentBlockChainBinding;
import app.databinding2.FragmentEmailVerifyBinding;
import app.databinding2.FragmentHomeGridListBinding2;
import app.databinding2.FragmentLoginRecordBinding;
import app.databinding2.FragmentNewsTabBinding;
import app.databinding2.FragmentPayQuickGuideBinding;
import app.databinding2.FragmentRalletoBindBinding;
import app.databinding2.ItemBlockChainGameLeftBinding;
import app.databinding2.ItemGameMessageBinding;
import app.databinding2.ItemNoticeBinding2;
import app.databinding2.DialogProgressSdkLoadingWordsBinding;
import app.databinding2.ItemYourBankBinding;
import app.databinding2.LayoutLoginRecordItemBinding2;
import app.databinding2.LayoutToolbarBinding;

/**
 * Serves one layout per call and keeps no per-instance state: every table is static, so one
 * instance or many behave the same. The four getBindingGroup methods differ only in which internal
 * ids their switch covers. They count on getDataBinder having already rejected unlisted layouts
 * and roots without a tag. Ids, tables and cases must agree. A layout needs a resource-to-id put,
 * a tag entry and a case in the group its id selects, or one of the lookups misses it.
 */
public class GeneratedDataBinderMapper extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0. SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder reads 0 as a layout this mapper does not handle, so 0 must stay unused by every
   * real layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DIALOGCGGBBIND = 2;

  private static final int LAYOUT_DIALOGDEPOSITVERIFYCODE = 3;

  private static final int LAYOUT_DIALOGDISPENSINGALERT = 4;

  private static final int LAYOUT_DIALOGDISPENSINGINFOALERT = 5;

  private static final int LAYOUT_DIALOGDISPENSINGRESULT = 6;

  private static final int LAYOUT_DIALOGDRAWCAPTCHA = 7;

  private static final int LAYOUT_DIALOGGOTOESBPLUS = 8;

  private static final int LAYOUT_DIALOGGOLDENEGG = 9;

  private static final int LAYOUT_DIALOGMYFEEDBACKDETAIL = 10;

  /**
   * Shared by both dialog_notice variants. The landscape and portrait files share the resource id
   * R.layout.dialog_notice, as alternative resources in different folders do, so one internal id
   * covers both. The split into two binding classes happens by tag inside the case for this
   * constant.
   */
  private static final int LAYOUT_DIALOGNOTICE = 11;

  private static final int LAYOUT_DIALOGPROGRESSSDKLOADINGWORDS = 12;

  private static final int LAYOUT_DIALOGPUZZLEVERIFY = 13;

  private static final int LAYOUT_DIALOGSLIDECAPTCHA = 14;

  /**
   * Value 15 belongs to the dialog_ralleto_login resource, as the static block and the case for it
   * show. The constant's name does not follow that layout name, so trace it by value or by its
   * put, not by name.
   */
  private static final int LAYOUT_DIALOGUBAUTHLOGIN = 15;

  /**
   * Same pairing pattern as the constant above, here for dialog_ralleto_verify; its case expects
   * the tag layout/dialog_ralleto_verify_0.
   */
  private static final int LAYOUT_DIALOGUBAUTHVERIFY = 16;

  private static final int LAYOUT_DIALOGUPGRADE = 17;

  private static final int LAYOUT_DIALOGVIPCOUNTDOWN = 18;

  private static final int LAYOUT_FRAGMENTACCOUNTSELECT = 19;

  private static final int LAYOUT_FRAGMENTADDDOMAIN = 20;

  private static final int LAYOUT_FRAGMENTAGREEMENT = 21;

  private static final int LAYOUT_FRAGMENTBANKLIST = 22;

  private static final int LAYOUT_FRAGMENTBETLIST = 23;

  private static final int LAYOUT_FRAGMENTBLANK = 24;

  private static final int LAYOUT_FRAGMENTBLOCKCHAIN = 25;

  private static final int LAYOUT_FRAGMENTCASINO = 26;

  private static final int LAYOUT_FRAGMENTCGPAYLOGIN = 27;

  private static final int LAYOUT_FRAGMENTCHESSGAME = 28;

  private static final int LAYOUT_FRAGMENTCRYPTOWALLETBIND = 29;

  private static final int LAYOUT_FRAGMENTDEALINGLIST = 30;

  private static final int LAYOUT_FRAGMENTDEPOSITMAIN = 31;

  private static final int LAYOUT_FRAGMENTDEVICE = 32;

  private static final int LAYOUT_FRAGMENTDISPENSING = 33;

  private static final int LAYOUT_FRAGMENTDISPENSINGINFO = 34;

  private static final int LAYOUT_FRAGMENTDISPENSINGSEND = 35;

  private static final int LAYOUT_FRAGMENTEDITORPWD = 36;

  private static final int LAYOUT_FRAGMENTEMAIL = 37;

  private static final int LAYOUT_FRAGMENTEMAILVERIFY = 38;

  private static final int LAYOUT_FRAGMENTEVENT = 39;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 40;

  private static final int LAYOUT_FRAGMENTFEEDBACKDETAILS = 41;

  private static final int LAYOUT_FRAGMENTFEEDBACKSEND = 42;

  private static final int LAYOUT_FRAGMENTFORGETPWD = 43;

  private static final int LAYOUT_FRAGMENTGAME = 44;

  private static final int LAYOUT_FRAGMENTGAMEMESSAGE = 45;

  private static final int LAYOUT_FRAGMENTGAMEMESSAGEDIALOG = 46;

  private static final int LAYOUT_FRAGMENTGAMEMESSAGETAB = 47;

  /**
   * Stands for the layout fragment_go_to_pay, whose case builds an ItemPayButtonsBinding rather
   * than a class named after the layout.
   */
  private static final int LAYOUT_FRAGMENTGOTOPAY = 48;

  private static final int LAYOUT_FRAGMENTHOME = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0, so getBindingGroup0 handles
   * fragment_home_card_list.
   */
  private static final int LAYOUT_FRAGMENTHOMECARDLIST = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1 selects getBindingGroup1, where the case for
   * this constant lives.
   */
  private static final int LAYOUT_FRAGMENTHOMEGRIDLIST = 51;

  private static final int LAYOUT_FRAGMENTHOMEPANELLIST = 52;

  private static final int LAYOUT_FRAGMENTINBANK = 53;

  /**
   * Paired in the static block with R.layout.fragment_norranex, and its case checks the
   * fragment_norranex tag; the constant name is not taken from that layout.
   */
  private static final int LAYOUT_FRAGMENTITALKING = 54;

  private static final int LAYOUT_FRAGMENTLIMIT = 55;

  private static final int LAYOUT_FRAGMENTLIMITBBLIVE = 56;

  /**
   * The case for this id builds FragmentLimitIxteLorBinding from the fragment_limit_bb_sport tag.
   * The item layout item_limit_bb_sport further down uses the same class-name pattern.
   */
  private static final int LAYOUT_FRAGMENTLIMITBBSPORT = 57;

  private static final int LAYOUT_FRAGMENTLOGIN = 58;

  private static final int LAYOUT_FRAGMENTLOGINGESTURE = 59;

  private static final int LAYOUT_FRAGMENTLOGINPASSWORD = 60;

  private static final int LAYOUT_FRAGMENTLOGINPWD = 61;

  private static final int LAYOUT_FRAGMENTLOGINQRSCAN = 62;

  private static final int LAYOUT_FRAGMENTLOGINQRSCANHELP = 63;

  private static final int LAYOUT_FRAGMENTLOGINRECORD = 64;

  private static final int LAYOUT_FRAGMENTLOGINSELECT = 65;

  private static final int LAYOUT_FRAGMENTMAINTAB = 66;

  private static final int LAYOUT_FRAGMENTMEMBER = 67;

  private static final int LAYOUT_FRAGMENTMESSAGE = 68;

  private static final int LAYOUT_FRAGMENTMESSAGEDETAIL = 69;

  private static final int LAYOUT_FRAGMENTMESSAGEMAIN = 70;

  private static final int LAYOUT_FRAGMENTMESSAGEREPLY = 71;

  private static final int LAYOUT_FRAGMENTMYFEEDBACK = 72;

  private static final int LAYOUT_FRAGMENTMYREPLY = 73;

  private static final int LAYOUT_FRAGMENTMYREPLYDETAILS = 74;

  private static final int LAYOUT_FRAGMENTNEWMESSAGE = 75;

  private static final int LAYOUT_FRAGMENTNEWS = 76;

  private static final int LAYOUT_FRAGMENTNEWSTAB = 77;

  private static final int LAYOUT_FRAGMENTOFFER = 78;

  /**
   * fragment_order is served by OldPwdBinding in getBindingGroup1, so code that casts the returned
   * binding for this layout must cast to that class.
   */
  private static final int LAYOUT_FRAGMENTORDER = 79;

  private static final int LAYOUT_FRAGMENTOTHERDEPOSIT = 80;

  private static final int LAYOUT_FRAGMENTPATTERNSETTING = 81;

  private static final int LAYOUT_FRAGMENTPATTERNSWITCH = 82;

  private static final int LAYOUT_FRAGMENTPAYBANK = 83;

  private static final int LAYOUT_FRAGMENTPAYCHECK = 84;

  private static final int LAYOUT_FRAGMENTPAYCOMPANY = 85;

  private static final int LAYOUT_FRAGMENTPAYEXTREMELYFAST = 86;

  private static final int LAYOUT_FRAGMENTPAYEXTREMELYFASTRESULT = 87;

  private static final int LAYOUT_FRAGMENTPAYMETHOD = 88;

  private static final int LAYOUT_FRAGMENTPAYQUICKDEPOSIT = 89;

  private static final int LAYOUT_FRAGMENTPAYQUICKGUIDE = 90;

  private static final int LAYOUT_FRAGMENTPAYQUICKHISTORY = 91;

  private static final int LAYOUT_FRAGMENTPAYQUICKMAIN = 92;

  private static final int LAYOUT_FRAGMENTPERSONAL = 93;

  private static final int LAYOUT_FRAGMENTPRIVACY = 94;

  private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTING = 95;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 96;

  private static final int LAYOUT_FRAGMENTRECOMMENDTAB = 97;

  private static final int LAYOUT_FRAGMENTREGISTER = 98;

  private static final int LAYOUT_FRAGMENTRESENTEMAIL = 99;

  /**
   * Last id of the second block: (100 - 1) / 50 = 1, so the splash layout is the final case of
   * getBindingGroup1.
   */
  private static final int LAYOUT_FRAGMENTSPLASH = 100;

  /**
   * First id of the third block: (101 - 1) / 50 = 2, which routes fragment_switch_hand to
   * getBindingGroup2.
   */
  private static final int LAYOUT_FRAGMENTSWITCHHAND = 101;

  private static final int LAYOUT_FRAGMENTTRANS = 102;

  /**
   * Paired with R.layout.fragment_ralleto_bind, and its case expects the fragment_ralleto_bind tag
   * even though the constant is named otherwise.
   */
  private static final int LAYOUT_FRAGMENTUBAUTHBIND = 103;

  private static final int LAYOUT_FRAGMENTUNICODE = 104;

  /**
   * The spellings vaild and valid are kept exactly as in the layout names
   * fragment_vaild_bet_amount and fragment_valid_bet. The tag literals in their cases and in
   * InnerLayoutIdLookup must keep them too, or the equals check fails.
   */
  private static final int LAYOUT_FRAGMENTVAILDBETAMOUNT = 105;

  private static final int LAYOUT_FRAGMENTVALIDBET = 106;

  private static final int LAYOUT_FRAGMENTWEBGLNOTSUPPORT = 107;

  private static final int LAYOUT_FRAGMENTWITHDRAWAL = 108;

  private static final int LAYOUT_FRAGMENTWITHDRAWALPWD = 109;

  private static final int LAYOUT_FRAGMENTXBBCASINOGAME = 110;

  private static final int LAYOUT_FRAGMENTXBBLIVE = 111;

  private static final int LAYOUT_FRAGMENTYOURBANK = 112;

  /**
   * Item layouts continue the same numbering without a gap, so block 2 mixes fragment and item
   * ids. Group methods follow id ranges, not layout kinds.
   */
  private static final int LAYOUT_ITEMACTIVITYBANNER = 113;

  private static final int LAYOUT_ITEMBANK = 114;

  private static final int LAYOUT_ITEMBANKCHANNEL = 115;

  private static final int LAYOUT_ITEMBLOCKCHAINGAMELEFT = 116;

  private static final int LAYOUT_ITEMBLOCKCHAINGAMERIGHT = 117;

  private static final int LAYOUT_ITEMBLOCKCHAINTABLE = 118;

  private static final int LAYOUT_ITEMBLOCKCHAINTABLES = 119;

  private static final int LAYOUT_ITEMCASINOGAME = 120;

  private static final int LAYOUT_ITEMCRYPTOWITHDRAWMIDDLE = 121;

  private static final int LAYOUT_ITEMDEVICE = 122;

  private static final int LAYOUT_ITEMDISPENSINGACC = 123;

  private static final int LAYOUT_ITEMDISPENSINGBETINFO = 124;

  private static final int LAYOUT_ITEMDISPENSINGINFOS = 125;

  private static final int LAYOUT_ITEMDRAWERBALANCE = 126;

  private static final int LAYOUT_ITEMDRAWERSIDEMENU = 127;

  private static final int LAYOUT_ITEMFEEDBACKDETAIL = 128;

  private static final int LAYOUT_ITEMGAMEMESSAGE = 129;

  private static final int LAYOUT_ITEMGAMEMESSAGEDIALOG = 130;

  private static final int LAYOUT_ITEMGOLDENEGGDIALOG = 131;

  private static final int LAYOUT_ITEMHOMEMIDDLEMENUBTN = 132;

  private static final int LAYOUT_ITEMINBANK = 133;

  private static final int LAYOUT_ITEMINBANKNAME = 134;

  private static final int LAYOUT_ITEMLIMITBBLIVE = 135;

  private static final int LAYOUT_ITEMLIMITBBSPORT = 136;

  private static final int LAYOUT_ITEMMEMBERUSERLEVEL = 137;

  private static final int LAYOUT_ITEMMESSAGE = 138;

  private static final int LAYOUT_ITEMMESSAGETAB = 139;

  private static final int LAYOUT_ITEMMYFEEDBACK = 140;

  private static final int LAYOUT_ITEMMYREPLY = 141;

  private static final int LAYOUT_ITEMNOTICE = 142;

  private static final int LAYOUT_ITEMOTHERDEPOSIT = 143;

  private static final int LAYOUT_ITEMPAYCHECK = 144;

  private static final int LAYOUT_ITEMPAYCOMPANYBONUS = 145;

  private static final int LAYOUT_ITEMPAYMETHOD = 146;

  private static final int LAYOUT_ITEMPAYQUICKHISTORY = 147;

  private static final int LAYOUT_ITEMPERSONALMSG = 148;

  private static final int LAYOUT_ITEMPROGRESSWORDS = 149;

  /**
   * Last id of the third block: (150 - 1) / 50 = 2, so item_register_cgpay_binding_result is the
   * final case of getBindingGroup2.
   */
  private static final int LAYOUT_ITEMREGISTERCGPAYBINDINGRESULT = 150;

  /**
   * First id of the fourth block: (151 - 1) / 50 = 3, the group getBindingGroup3 handles.
   */
  private static final int LAYOUT_ITEMUPLOADIMAGEADVANCE = 151;

  private static final int LAYOUT_ITEMUPLOADINGIMAGE = 152;

  private static final int LAYOUT_ITEMUSERACCOUNT = 153;

  private static final int LAYOUT_ITEMUSERLOGIN = 154;

  private static final int LAYOUT_ITEMYOURBANK = 155;

  private static final int LAYOUT_LAYOUTCARDBIGITEM = 156;

  /**
   * layout_card_middle_item is built as DefaultDataItemBinding in getBindingGroup3, not as a class
   * named after the layout.
   */
  private static final int LAYOUT_LAYOUTCARDMIDDLEITEM = 157;

  private static final int LAYOUT_LAYOUTCARDSMALLTWOITEM = 158;

  private static final int LAYOUT_LAYOUTFLOATGIFT = 159;

  private static final int LAYOUT_LAYOUTHOMELEFTDRAWERCONTENT = 160;

  private static final int LAYOUT_LAYOUTHOMERIGHTDRAWERCONTENT = 161;

  private static final int LAYOUT_LAYOUTIMAGELISTITEM = 162;

  /**
   * Paired with R.layout.layout_norranex_dialog, and checked against the layout_norranex_dialog
   * tag in getBindingGroup3.
   */
  private static final int LAYOUT_LAYOUTITALKINGDIALOG = 163;

  private static final int LAYOUT_LAYOUTITEMGAMEICON = 164;

  private static final int LAYOUT_LAYOUTITEMLOBBYCATEGORY = 165;

  private static final int LAYOUT_LAYOUTITEMVIP = 166;

  private static final int LAYOUT_LAYOUTITEMVIPCOUNTDOWN = 167;

  private static final int LAYOUT_LAYOUTLOGINRECORDITEM = 168;

  private static final int LAYOUT_LAYOUTMULTIPLEUSERLEVELDIALOG = 169;

  private static final int LAYOUT_LAYOUTPANELMIDDLEITEM = 170;

  private static final int LAYOUT_LAYOUTPANELSMALLTWOITEM = 171;

  private static final int LAYOUT_LAYOUTPANELTITLEITEM = 172;

  private static final int LAYOUT_LAYOUTPAYCOMPANYDONE = 173;

  private static final int LAYOUT_LAYOUTPAYQUICKCONFIRM = 174;

  /**
   * layout_payment_channel maps to PayBankBindingImpl; a cast of the result for this layout must
   * use that class.
   */
  private static final int LAYOUT_LAYOUTPAYMENTCHANNEL = 175;

  private static final int LAYOUT_LAYOUTPERSONALITEM = 176;

  private static final int LAYOUT_LAYOUTPUSHINNER = 177;

  private static final int LAYOUT_LAYOUTQRSCANHELPITEM = 178;

  private static final int LAYOUT_LAYOUTRECOMMENDPREROW = 179;

  private static final int LAYOUT_LAYOUTRECOMMENDROW = 180;

  private static final int LAYOUT_LAYOUTTOOLBAR = 181;

  private static final int LAYOUT_LAYOUTTRANSFERDIALOG = 182;

  private static final int LAYOUT_LAYOUTTRANSFERITEM = 183;

  private static final int LAYOUT_LAYOUTVAILDBETITEM = 184;

  private static final int LAYOUT_LAYOUTVAILDBETAMOUNTITEM = 185;

  /**
   * One of the layouts without a fragment_, item_, layout_ or view_ prefix; its tag still follows
   * the layout/<name>_0 form the other cases use.
   */
  private static final int LAYOUT_REGISTERCGPAYBINDINGINFO = 186;

  private static final int LAYOUT_VIEWBANKDROPDOWNMENU = 187;

  private static final int LAYOUT_VIEWBANKEXPANDABLE = 188;

  private static final int LAYOUT_VIEWBOTTOMDRAWER = 189;

  private static final int LAYOUT_VIEWDISPENSINGDRAWER = 190;

  /**
   * Highest id: (191 - 1) / 50 = 3. A new layout at 192 up to 200 still lands in block 3. Id 201
   * gives block index 4, and the switch in getDataBinder has no case for that, so the lookup would
   * fall through to return null.
   */
  private static final int LAYOUT_VIEWHOMEMIDDLEMENU = 191;

  /**
   * Maps an R.layout resource id to one of the internal ids above, sized for its 191 entries. A
   * resource id never put here reads back as 0 from get, which getDataBinder treats as not
   * handled. The reverse direction, from tag string to resource id, lives in InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(191);

  static {
    // Runs once when the class initializes, before any lookup can read the table. dialog_notice
    // appears only once here even though two tag strings exist for it: its variants share one
    // resource id and are told apart by tag in getBindingGroup0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cg_gb_bind, LAYOUT_DIALOGCGGBBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deposit_verify_code, LAYOUT_DIALOGDEPOSITVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dispensing_alert, LAYOUT_DIALOGDISPENSINGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dispensing_info_alert, LAYOUT_DIALOGDISPENSINGINFOALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dispensing_result, LAYOUT_DIALOGDISPENSINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_draw_captcha, LAYOUT_DIALOGDRAWCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_to_esb_plus, LAYOUT_DIALOGGOTOESBPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_golden_egg, LAYOUT_DIALOGGOLDENEGG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_my_feedback_detail, LAYOUT_DIALOGMYFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notice, LAYOUT_DIALOGNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_sdk_loading_words, LAYOUT_DIALOGPROGRESSSDKLOADINGWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_puzzle_verify, LAYOUT_DIALOGPUZZLEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_slide_captcha, LAYOUT_DIALOGSLIDECAPTCHA);
    // The dialog_ralleto_login resource is registered under the DIALOGUBAUTHLOGIN constant. This
    // pairing, not the names, is what the case in getBindingGroup0 relies on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ralleto_login, LAYOUT_DIALOGUBAUTHLOGIN);
    // Same kind of pairing for dialog_ralleto_verify; the id stored here selects the case that
    // expects the dialog_ralleto_verify tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ralleto_verify, LAYOUT_DIALOGUBAUTHVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upgrade, LAYOUT_DIALOGUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_countdown, LAYOUT_DIALOGVIPCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_select, LAYOUT_FRAGMENTACCOUNTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_domain, LAYOUT_FRAGMENTADDDOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agreement, LAYOUT_FRAGMENTAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank_list, LAYOUT_FRAGMENTBANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bet_list, LAYOUT_FRAGMENTBETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blank, LAYOUT_FRAGMENTBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_block_chain, LAYOUT_FRAGMENTBLOCKCHAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_casino, LAYOUT_FRAGMENTCASINO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cgpay_login, LAYOUT_FRAGMENTCGPAYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chess_game, LAYOUT_FRAGMENTCHESSGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crypto_wallet_bind, LAYOUT_FRAGMENTCRYPTOWALLETBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dealing_list, LAYOUT_FRAGMENTDEALINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit_main, LAYOUT_FRAGMENTDEPOSITMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dispensing, LAYOUT_FRAGMENTDISPENSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dispensing_info, LAYOUT_FRAGMENTDISPENSINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dispensing_send, LAYOUT_FRAGMENTDISPENSINGSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_pwd, LAYOUT_FRAGMENTEDITORPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email, LAYOUT_FRAGMENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_verify, LAYOUT_FRAGMENTEMAILVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event, LAYOUT_FRAGMENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_details, LAYOUT_FRAGMENTFEEDBACKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_send, LAYOUT_FRAGMENTFEEDBACKSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_pwd, LAYOUT_FRAGMENTFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_message, LAYOUT_FRAGMENTGAMEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_message_dialog, LAYOUT_FRAGMENTGAMEMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_message_tab, LAYOUT_FRAGMENTGAMEMESSAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_go_to_pay, LAYOUT_FRAGMENTGOTOPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_card_list, LAYOUT_FRAGMENTHOMECARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_grid_list, LAYOUT_FRAGMENTHOMEGRIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_panel_list, LAYOUT_FRAGMENTHOMEPANELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_bank, LAYOUT_FRAGMENTINBANK);
    // fragment_norranex is stored under LAYOUT_FRAGMENTITALKING (54), which (54 - 1) / 50 = 1
    // sends to getBindingGroup1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_norranex, LAYOUT_FRAGMENTITALKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_limit, LAYOUT_FRAGMENTLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_limit_bb_live, LAYOUT_FRAGMENTLIMITBBLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_limit_bb_sport, LAYOUT_FRAGMENTLIMITBBSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_gesture, LAYOUT_FRAGMENTLOGINGESTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_password, LAYOUT_FRAGMENTLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_pwd, LAYOUT_FRAGMENTLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_qrscan, LAYOUT_FRAGMENTLOGINQRSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_qrscan_help, LAYOUT_FRAGMENTLOGINQRSCANHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_record, LAYOUT_FRAGMENTLOGINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_select, LAYOUT_FRAGMENTLOGINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tab, LAYOUT_FRAGMENTMAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member, LAYOUT_FRAGMENTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_detail, LAYOUT_FRAGMENTMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_main, LAYOUT_FRAGMENTMESSAGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_reply, LAYOUT_FRAGMENTMESSAGEREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_feedback, LAYOUT_FRAGMENTMYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_reply, LAYOUT_FRAGMENTMYREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_reply_details, LAYOUT_FRAGMENTMYREPLYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_message, LAYOUT_FRAGMENTNEWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_tab, LAYOUT_FRAGMENTNEWSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer, LAYOUT_FRAGMENTOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_deposit, LAYOUT_FRAGMENTOTHERDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pattern_setting, LAYOUT_FRAGMENTPATTERNSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pattern_switch, LAYOUT_FRAGMENTPATTERNSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_bank, LAYOUT_FRAGMENTPAYBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_check, LAYOUT_FRAGMENTPAYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_company, LAYOUT_FRAGMENTPAYCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_extremely_fast, LAYOUT_FRAGMENTPAYEXTREMELYFAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_extremely_fast_result, LAYOUT_FRAGMENTPAYEXTREMELYFASTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_method, LAYOUT_FRAGMENTPAYMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_quick_deposit, LAYOUT_FRAGMENTPAYQUICKDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_quick_guide, LAYOUT_FRAGMENTPAYQUICKGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_quick_history, LAYOUT_FRAGMENTPAYQUICKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_quick_main, LAYOUT_FRAGMENTPAYQUICKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_notification_setting, LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_tab, LAYOUT_FRAGMENTRECOMMENDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resent_email, LAYOUT_FRAGMENTRESENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_hand, LAYOUT_FRAGMENTSWITCHHAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trans, LAYOUT_FRAGMENTTRANS);
    // fragment_ralleto_bind is stored under LAYOUT_FRAGMENTUBAUTHBIND (103), which (103 - 1) / 50
    // = 2 sends to getBindingGroup2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ralleto_bind, LAYOUT_FRAGMENTUBAUTHBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unicode, LAYOUT_FRAGMENTUNICODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vaild_bet_amount, LAYOUT_FRAGMENTVAILDBETAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valid_bet, LAYOUT_FRAGMENTVALIDBET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webgl_notsupport, LAYOUT_FRAGMENTWEBGLNOTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdrawal, LAYOUT_FRAGMENTWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdrawal_pwd, LAYOUT_FRAGMENTWITHDRAWALPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xbb_casino_game, LAYOUT_FRAGMENTXBBCASINOGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xbb_live, LAYOUT_FRAGMENTXBBLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_your_bank, LAYOUT_FRAGMENTYOURBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_banner, LAYOUT_ITEMACTIVITYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank, LAYOUT_ITEMBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_channel, LAYOUT_ITEMBANKCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_chain_game_left, LAYOUT_ITEMBLOCKCHAINGAMELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_chain_game_right, LAYOUT_ITEMBLOCKCHAINGAMERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_chain_table, LAYOUT_ITEMBLOCKCHAINTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_chain_tables, LAYOUT_ITEMBLOCKCHAINTABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_casino_game, LAYOUT_ITEMCASINOGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_withdraw_middle, LAYOUT_ITEMCRYPTOWITHDRAWMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dispensing_acc, LAYOUT_ITEMDISPENSINGACC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dispensing_bet_info, LAYOUT_ITEMDISPENSINGBETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dispensing_infos, LAYOUT_ITEMDISPENSINGINFOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer_balance, LAYOUT_ITEMDRAWERBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer_side_menu, LAYOUT_ITEMDRAWERSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_detail, LAYOUT_ITEMFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_message, LAYOUT_ITEMGAMEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_message_dialog, LAYOUT_ITEMGAMEMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_golden_egg_dialog, LAYOUT_ITEMGOLDENEGGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_middle_menu_btn, LAYOUT_ITEMHOMEMIDDLEMENUBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_in_bank, LAYOUT_ITEMINBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_in_bank_name, LAYOUT_ITEMINBANKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_limit_bb_live, LAYOUT_ITEMLIMITBBLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_limit_bb_sport, LAYOUT_ITEMLIMITBBSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_user_level, LAYOUT_ITEMMEMBERUSERLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_tab, LAYOUT_ITEMMESSAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_feedback, LAYOUT_ITEMMYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_reply, LAYOUT_ITEMMYREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_deposit, LAYOUT_ITEMOTHERDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_check, LAYOUT_ITEMPAYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_company_bonus, LAYOUT_ITEMPAYCOMPANYBONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_method, LAYOUT_ITEMPAYMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_quick_history, LAYOUT_ITEMPAYQUICKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_msg, LAYOUT_ITEMPERSONALMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress_words, LAYOUT_ITEMPROGRESSWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_register_cgpay_binding_result, LAYOUT_ITEMREGISTERCGPAYBINDINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_image_advance, LAYOUT_ITEMUPLOADIMAGEADVANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_uploading_image, LAYOUT_ITEMUPLOADINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_account, LAYOUT_ITEMUSERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_login, LAYOUT_ITEMUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_your_bank, LAYOUT_ITEMYOURBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_big_item, LAYOUT_LAYOUTCARDBIGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_middle_item, LAYOUT_LAYOUTCARDMIDDLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_small_two_item, LAYOUT_LAYOUTCARDSMALLTWOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_float_gift, LAYOUT_LAYOUTFLOATGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_left_drawer_content, LAYOUT_LAYOUTHOMELEFTDRAWERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_right_drawer_content, LAYOUT_LAYOUTHOMERIGHTDRAWERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_list_item, LAYOUT_LAYOUTIMAGELISTITEM);
    // layout_norranex_dialog is stored under LAYOUT_LAYOUTITALKINGDIALOG (163), which (163 - 1) /
    // 50 = 3 sends to getBindingGroup3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_norranex_dialog, LAYOUT_LAYOUTITALKINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_game_icon, LAYOUT_LAYOUTITEMGAMEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_lobby_category, LAYOUT_LAYOUTITEMLOBBYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_vip, LAYOUT_LAYOUTITEMVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_vip_countdown, LAYOUT_LAYOUTITEMVIPCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_record_item, LAYOUT_LAYOUTLOGINRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multiple_userlevel_dialog, LAYOUT_LAYOUTMULTIPLEUSERLEVELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_panel_middle_item, LAYOUT_LAYOUTPANELMIDDLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_panel_small_two_item, LAYOUT_LAYOUTPANELSMALLTWOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_panel_title_item, LAYOUT_LAYOUTPANELTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_company_done, LAYOUT_LAYOUTPAYCOMPANYDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_quick_confirm, LAYOUT_LAYOUTPAYQUICKCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_channel, LAYOUT_LAYOUTPAYMENTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_personal_item, LAYOUT_LAYOUTPERSONALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pushinner, LAYOUT_LAYOUTPUSHINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qrscan_help_item, LAYOUT_LAYOUTQRSCANHELPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_pre_row, LAYOUT_LAYOUTRECOMMENDPREROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_row, LAYOUT_LAYOUTRECOMMENDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transfer_dialog, LAYOUT_LAYOUTTRANSFERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transfer_item, LAYOUT_LAYOUTTRANSFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vaildbet_item, LAYOUT_LAYOUTVAILDBETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vaildbetamount_item, LAYOUT_LAYOUTVAILDBETAMOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_cgpay_binding_info, LAYOUT_REGISTERCGPAYBINDINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bank_drop_down_menu, LAYOUT_VIEWBANKDROPDOWNMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bank_expandable, LAYOUT_VIEWBANKEXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_drawer, LAYOUT_VIEWBOTTOMDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dispensing_drawer, LAYOUT_VIEWDISPENSINGDRAWER);
    // Last put. Each constant from 1 to 191 is used exactly once as a value, so no two resource
    // ids share an internal id, and the table ends with the 191 entries its capacity was set for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_middle_menu, LAYOUT_VIEWHOMEMIDDLEMENU);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the root tag with the exact
   * string expected for its layout and constructs the matching class from the component and view.
   * A tag that differs throws IllegalArgumentException naming the layout and the received tag. The
   * tag is never null here, because getDataBinder throws before calling on an untagged root. An id
   * outside 1 to 50 matches no case and reaches return null.
   */
  public final ViewDataBinding getBindingGroup0(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The switch runs on the small internal id rather than the resource id, so its case labels are
    // the compile-time constants declared in this class.
    switch(internalId) {
      case  LAYOUT_ACTIVITYMAIN: {
        // The literal comes first in equals, so a tag of any type is compared without a cast. A
        // tag that is not a String, or a String with another folder such as layout-land, fails the
        // match.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        // The message carries the received tag, so a root inflated from an unlisted folder variant
        // shows up in the exception. No fallback class is tried.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCGGBBIND: {
        if ("layout/dialog_cg_gb_bind_0".equals(tag)) {
          return new DialogCgGbBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cg_gb_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDEPOSITVERIFYCODE: {
        if ("layout/dialog_deposit_verify_code_0".equals(tag)) {
          return new DialogDepositVerifyCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_deposit_verify_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISPENSINGALERT: {
        if ("layout/dialog_dispensing_alert_0".equals(tag)) {
          return new DialogDispensingAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dispensing_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISPENSINGINFOALERT: {
        if ("layout/dialog_dispensing_info_alert_0".equals(tag)) {
          return new DialogDispensingInfoAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dispensing_info_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISPENSINGRESULT: {
        if ("layout/dialog_dispensing_result_0".equals(tag)) {
          return new DialogDispensingResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dispensing_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDRAWCAPTCHA: {
        if ("layout/dialog_draw_captcha_0".equals(tag)) {
          return new DialogDrawCaptchaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_draw_captcha is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOTOESBPLUS: {
        if ("layout/dialog_go_to_esb_plus_0".equals(tag)) {
          return new DialogGoToEsbPlusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_go_to_esb_plus is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDENEGG: {
        if ("layout/dialog_golden_egg_0".equals(tag)) {
          return new DialogGoldenEggBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_golden_egg is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMYFEEDBACKDETAIL: {
        if ("layout/dialog_my_feedback_detail_0".equals(tag)) {
          return new DialogMyFeedbackDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_feedback_detail is invalid. Received: " + tag);
      }
      // The only case here with two accepted tags: both dialog_notice files share one resource id,
      // so the tag alone decides which class is built.
      case  LAYOUT_DIALOGNOTICE: {
        // A root inflated from the layout-land folder carries this tag and gets
        // DialogNoticeLandBinding. Since equals is exact, swapping the two checks would not change
        // any result.
        if ("layout-land/dialog_notice_0".equals(tag)) {
          return new DialogNoticeLandBinding(component, view);
        }
        // The portrait tag yields DialogNoticeBinding. Code that casts the result for
        // dialog_notice must be ready for either class, depending on which folder the running
        // configuration picked.
        if ("layout/dialog_notice_0".equals(tag)) {
          return new DialogNoticeBinding(component, view);
        }
        // Reached for any other folder variant, for example a tag starting with layout-sw600dp,
        // since neither literal matches it.
        throw new IllegalArgumentException("The tag for dialog_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROGRESSSDKLOADINGWORDS: {
        if ("layout/dialog_progress_sdk_loading_words_0".equals(tag)) {
          return new DialogProgressSdkLoadingWordsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress_sdk_loading_words is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUZZLEVERIFY: {
        if ("layout/dialog_puzzle_verify_0".equals(tag)) {
          return new DialogPuzzleVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_puzzle_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSLIDECAPTCHA: {
        if ("layout/dialog_slide_captcha_0".equals(tag)) {
          return new DialogSlideCaptchaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_slide_captcha is invalid. Received: " + tag);
      }
      // Constant name and tag differ here: the case is reached through the dialog_ralleto_login
      // resource and expects the dialog_ralleto_login tag.
      case  LAYOUT_DIALOGUBAUTHLOGIN: {
        if ("layout/dialog_ralleto_login_0".equals(tag)) {
          return new DialogRalletoLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ralleto_login is invalid. Received: " + tag);
      }
      // Same split as the case above, for dialog_ralleto_verify and DialogRalletoVerifyBinding.
      case  LAYOUT_DIALOGUBAUTHVERIFY: {
        if ("layout/dialog_ralleto_verify_0".equals(tag)) {
          return new DialogRalletoVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ralleto_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPGRADE: {
        if ("layout/dialog_upgrade_0".equals(tag)) {
          return new DialogUpgradeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPCOUNTDOWN: {
        if ("layout/dialog_vip_countdown_0".equals(tag)) {
          return new DialogVipCountdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTSELECT: {
        if ("layout/fragment_account_select_0".equals(tag)) {
          return new FragmentAccountSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDOMAIN: {
        if ("layout/fragment_add_domain_0".equals(tag)) {
          return new FragmentAddDomainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_domain is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAGREEMENT: {
        if ("layout/fragment_agreement_0".equals(tag)) {
          return new FragmentAgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANKLIST: {
        if ("layout/fragment_bank_list_0".equals(tag)) {
          return new FragmentBankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBETLIST: {
        if ("layout/fragment_bet_list_0".equals(tag)) {
          return new FragmentBetListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bet_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLANK: {
        if ("layout/fragment_blank_0".equals(tag)) {
          return new FragmentBlankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOCKCHAIN: {
        if ("layout/fragment_block_chain_0".equals(tag)) {
          return new FragmentBlockChainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_chain is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASINO: {
        if ("layout/fragment_casino_0".equals(tag)) {
          return new FragmentCasinoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_casino is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCGPAYLOGIN: {
        if ("layout/fragment_cgpay_login_0".equals(tag)) {
          return new FragmentCgpayLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cgpay_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHESSGAME: {
        if ("layout/fragment_chess_game_0".equals(tag)) {
          return new FragmentChessGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chess_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCRYPTOWALLETBIND: {
        if ("layout/fragment_crypto_wallet_bind_0".equals(tag)) {
          return new FragmentCryptoWalletBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crypto_wallet_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEALINGLIST: {
        if ("layout/fragment_dealing_list_0".equals(tag)) {
          return new FragmentDealingListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dealing_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEPOSITMAIN: {
        if ("layout/fragment_deposit_main_0".equals(tag)) {
          return new FragmentDepositMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deposit_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICE: {
        if ("layout/fragment_device_0".equals(tag)) {
          return new FragmentDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISPENSING: {
        if ("layout/fragment_dispensing_0".equals(tag)) {
          return new FragmentDispensingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispensing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISPENSINGINFO: {
        if ("layout/fragment_dispensing_info_0".equals(tag)) {
          return new FragmentDispensingInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispensing_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISPENSINGSEND: {
        if ("layout/fragment_dispensing_send_0".equals(tag)) {
          return new FragmentDispensingSendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispensing_send is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORPWD: {
        if ("layout/fragment_editor_pwd_0".equals(tag)) {
          return new FragmentEditorPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMAIL: {
        if ("layout/fragment_email_0".equals(tag)) {
          return new FragmentEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMAILVERIFY: {
        if ("layout/fragment_email_verify_0".equals(tag)) {
          return new FragmentEmailVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENT: {
        if ("layout/fragment_event_0".equals(tag)) {
          return new FragmentEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKDETAILS: {
        if ("layout/fragment_feedback_details_0".equals(tag)) {
          return new FragmentFeedbackDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKSEND: {
        if ("layout/fragment_feedback_send_0".equals(tag)) {
          return new FragmentFeedbackSendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_send is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPWD: {
        if ("layout/fragment_forget_pwd_0".equals(tag)) {
          return new FragmentForgetPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAME: {
        if ("layout/fragment_game_0".equals(tag)) {
          return new FragmentGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEMESSAGE: {
        if ("layout/fragment_game_message_0".equals(tag)) {
          return new FragmentGameMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEMESSAGEDIALOG: {
        if ("layout/fragment_game_message_dialog_0".equals(tag)) {
          return new FragmentGameMessageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_message_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEMESSAGETAB: {
        if ("layout/fragment_game_message_tab_0".equals(tag)) {
          return new FragmentGameMessageTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_message_tab is invalid. Received: " + tag);
      }
      // The class returned for the fragment_go_to_pay tag is ItemPayButtonsBinding. A caller that
      // casts the result must cast to that type, whatever the layout name suggests.
      case  LAYOUT_FRAGMENTGOTOPAY: {
        if ("layout/fragment_go_to_pay_0".equals(tag)) {
          return new ItemPayButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_go_to_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // Id 50, the last one that (id - 1) / 50 sends to this method.
      case  LAYOUT_FRAGMENTHOMECARDLIST: {
        if ("layout/fragment_home_card_list_0".equals(tag)) {
          return new FragmentHomeCardListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_card_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. getDataBinder does not pass one here, since it
    // computes the group from the same id.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 100, with the same tag check and exception as
   * getBindingGroup0. Several layouts here are served by classes whose names do not follow the
   * layout name, so the case, not the layout name, tells which class a caller receives. Ids
   * outside the range fall through to return null.
   */
  public final ViewDataBinding getBindingGroup1(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // First case of block 1. The class built for fragment_home_grid_list is
      // FragmentHomeGridListBinding2.
      case  LAYOUT_FRAGMENTHOMEGRIDLIST: {
        if ("layout/fragment_home_grid_list_0".equals(tag)) {
          return new FragmentHomeGridListBinding2(component, view);
        }
        // Example: a root tagged layout-land/fragment_home_grid_list_0 throws with the message
        // "The tag for fragment_home_grid_list is invalid. Received:
        // layout-land/fragment_home_grid_list_0".
        throw new IllegalArgumentException("The tag for fragment_home_grid_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPANELLIST: {
        if ("layout/fragment_home_panel_list_0".equals(tag)) {
          return new FragmentHomePanelListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_panel_list is invalid. Received: " + tag);
      }
      // fragment_in_bank yields BankFilterBinding, so casts for this layout must name that class.
      case  LAYOUT_FRAGMENTINBANK: {
        if ("layout/fragment_in_bank_0".equals(tag)) {
          return new BankFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_bank is invalid. Received: " + tag);
      }
      // Reached through LAYOUT_FRAGMENTITALKING, checks the fragment_norranex tag and builds
      // FragmentNorranexBinding.
      case  LAYOUT_FRAGMENTITALKING: {
        if ("layout/fragment_norranex_0".equals(tag)) {
          return new FragmentNorranexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_norranex is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIMIT: {
        if ("layout/fragment_limit_0".equals(tag)) {
          return new FragmentLimitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIMITBBLIVE: {
        if ("layout/fragment_limit_bb_live_0".equals(tag)) {
          return new FragmentLimitBbLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limit_bb_live is invalid. Received: " + tag);
      }
      // fragment_limit_bb_sport yields FragmentLimitIxteLorBinding; the tag keeps the layout name,
      // the class does not.
      case  LAYOUT_FRAGMENTLIMITBBSPORT: {
        if ("layout/fragment_limit_bb_sport_0".equals(tag)) {
          return new FragmentLimitIxteLorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limit_bb_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINGESTURE: {
        if ("layout/fragment_login_gesture_0".equals(tag)) {
          return new FragmentLoginGestureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_gesture is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPASSWORD: {
        if ("layout/fragment_login_password_0".equals(tag)) {
          return new FragmentLoginPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPWD: {
        if ("layout/fragment_login_pwd_0".equals(tag)) {
          return new FragmentLoginPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINQRSCAN: {
        if ("layout/fragment_login_qrscan_0".equals(tag)) {
          return new FragmentLoginQrscanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_qrscan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINQRSCANHELP: {
        if ("layout/fragment_login_qrscan_help_0".equals(tag)) {
          return new FragmentLoginQrscanHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_qrscan_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINRECORD: {
        if ("layout/fragment_login_record_0".equals(tag)) {
          return new FragmentLoginRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINSELECT: {
        if ("layout/fragment_login_select_0".equals(tag)) {
          return new FragmentLoginSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_select is invalid. Received: " + tag);
      }
      // fragment_main_tab yields MainTabBinding.
      case  LAYOUT_FRAGMENTMAINTAB: {
        if ("layout/fragment_main_tab_0".equals(tag)) {
          return new MainTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_tab is invalid. Received: " + tag);
      }
      // fragment_member yields FragmentMemberBinding2, not a class named FragmentMemberBinding.
      case  LAYOUT_FRAGMENTMEMBER: {
        if ("layout/fragment_member_0".equals(tag)) {
          return new FragmentMemberBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEDETAIL: {
        if ("layout/fragment_message_detail_0".equals(tag)) {
          return new FragmentMessageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEMAIN: {
        if ("layout/fragment_message_main_0".equals(tag)) {
          return new FragmentMessageMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEREPLY: {
        if ("layout/fragment_message_reply_0".equals(tag)) {
          return new FragmentMessageReplyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFEEDBACK: {
        if ("layout/fragment_my_feedback_0".equals(tag)) {
          return new FragmentMyFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYREPLY: {
        if ("layout/fragment_my_reply_0".equals(tag)) {
          return new FragmentMyReplyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYREPLYDETAILS: {
        if ("layout/fragment_my_reply_details_0".equals(tag)) {
          return new FragmentMyReplyDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_reply_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWMESSAGE: {
        if ("layout/fragment_new_message_0".equals(tag)) {
          return new FragmentNewMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSTAB: {
        if ("layout/fragment_news_tab_0".equals(tag)) {
          return new FragmentNewsTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOFFER: {
        if ("layout/fragment_offer_0".equals(tag)) {
          return new FragmentOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
      }
      // fragment_order yields OldPwdBinding; the tag string and the class name are unrelated, and
      // only this case ties them.
      case  LAYOUT_FRAGMENTORDER: {
        if ("layout/fragment_order_0".equals(tag)) {
          return new OldPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERDEPOSIT: {
        if ("layout/fragment_other_deposit_0".equals(tag)) {
          return new FragmentOtherDepositBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPATTERNSETTING: {
        if ("layout/fragment_pattern_setting_0".equals(tag)) {
          return new FragmentPatternSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pattern_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPATTERNSWITCH: {
        if ("layout/fragment_pattern_switch_0".equals(tag)) {
          return new FragmentPatternSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pattern_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYBANK: {
        if ("layout/fragment_pay_bank_0".equals(tag)) {
          return new FragmentPayBankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYCHECK: {
        if ("layout/fragment_pay_check_0".equals(tag)) {
          return new FragmentPayCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_check is invalid. Received: " + tag);
      }
      // fragment_pay_company yields PayCompanyBinding2.
      case  LAYOUT_FRAGMENTPAYCOMPANY: {
        if ("layout/fragment_pay_company_0".equals(tag)) {
          return new PayCompanyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_company is invalid. Received: " + tag);
      }
      // fragment_pay_extremely_fast yields PayFastDepositBindingImpl, while its result layout in
      // the next case yields FragmentPayExtremelyFastResultBinding.
      case  LAYOUT_FRAGMENTPAYEXTREMELYFAST: {
        if ("layout/fragment_pay_extremely_fast_0".equals(tag)) {
          return new PayFastDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_extremely_fast is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYEXTREMELYFASTRESULT: {
        if ("layout/fragment_pay_extremely_fast_result_0".equals(tag)) {
          return new FragmentPayExtremelyFastResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_extremely_fast_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMETHOD: {
        if ("layout/fragment_pay_method_0".equals(tag)) {
          return new FragmentPayMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_method is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYQUICKDEPOSIT: {
        if ("layout/fragment_pay_quick_deposit_0".equals(tag)) {
          return new FragmentPayQuickDepositBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_quick_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYQUICKGUIDE: {
        if ("layout/fragment_pay_quick_guide_0".equals(tag)) {
          return new FragmentPayQuickGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_quick_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYQUICKHISTORY: {
        if ("layout/fragment_pay_quick_history_0".equals(tag)) {
          return new FragmentPayQuickHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_quick_history is invalid. Received: " + tag);
      }
      // fragment_pay_quick_main yields PayQuickBinding, distinct from the quick deposit, guide and
      // history classes in the cases before it.
      case  LAYOUT_FRAGMENTPAYQUICKMAIN: {
        if ("layout/fragment_pay_quick_main_0".equals(tag)) {
          return new PayQuickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_quick_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new FragmentPersonalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACY: {
        if ("layout/fragment_privacy_0".equals(tag)) {
          return new FragmentPrivacyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTING: {
        if ("layout/fragment_push_notification_setting_0".equals(tag)) {
          return new FragmentPushNotificationSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_notification_setting is invalid. Received: " + tag);
      }
      // fragment_recommend yields FragmentRecommendBinding2, while fragment_recommend_tab in the
      // next case yields FragmentRecommendTabBinding.
      case  LAYOUT_FRAGMENTRECOMMEND: {
        if ("layout/fragment_recommend_0".equals(tag)) {
          return new FragmentRecommendBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDTAB: {
        if ("layout/fragment_recommend_tab_0".equals(tag)) {
          return new FragmentRecommendTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      // fragment_resent_email yields ResentEmailBindingImpl.
      case  LAYOUT_FRAGMENTRESENTEMAIL: {
        if ("layout/fragment_resent_email_0".equals(tag)) {
          return new ResentEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resent_email is invalid. Received: " + tag);
      }
      // Id 100, the final id (id - 1) / 50 sends to this method.
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100, which getDataBinder does not send here.
    return null;
  }

  /**
   * Builds the binding for internal ids 101 to 150, covering the remaining fragment layouts and
   * the first item layouts. Same tag rule as the other groups: an exact tag match builds the
   * class, any other tag throws IllegalArgumentException, and an id outside the range reaches
   * return null.
   */
  public final ViewDataBinding getBindingGroup2(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // First case of block 2: (101 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSWITCHHAND: {
        if ("layout/fragment_switch_hand_0".equals(tag)) {
          return new FragmentSwitchHandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_switch_hand is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANS: {
        if ("layout/fragment_trans_0".equals(tag)) {
          return new FragmentTransBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trans is invalid. Received: " + tag);
      }
      // Reached through LAYOUT_FRAGMENTUBAUTHBIND and checks the fragment_ralleto_bind tag.
      case  LAYOUT_FRAGMENTUBAUTHBIND: {
        if ("layout/fragment_ralleto_bind_0".equals(tag)) {
          return new FragmentRalletoBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ralleto_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNICODE: {
        if ("layout/fragment_unicode_0".equals(tag)) {
          return new FragmentUnicodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unicode is invalid. Received: " + tag);
      }
      // fragment_vaild_bet_amount yields BetAmountBinding; the tag keeps the vaild spelling of the
      // layout name.
      case  LAYOUT_FRAGMENTVAILDBETAMOUNT: {
        if ("layout/fragment_vaild_bet_amount_0".equals(tag)) {
          return new BetAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vaild_bet_amount is invalid. Received: " + tag);
      }
      // fragment_valid_bet yields FragmentMiviRaBinding, with the valid spelling in its tag.
      case  LAYOUT_FRAGMENTVALIDBET: {
        if ("layout/fragment_valid_bet_0".equals(tag)) {
          return new FragmentMiviRaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_valid_bet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBGLNOTSUPPORT: {
        if ("layout/fragment_webgl_notsupport_0".equals(tag)) {
          return new FragmentWebglNotsupportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webgl_notsupport is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWAL: {
        if ("layout/fragment_withdrawal_0".equals(tag)) {
          return new FragmentWithdrawalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWALPWD: {
        if ("layout/fragment_withdrawal_pwd_0".equals(tag)) {
          return new FragmentWithdrawalPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdrawal_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTXBBCASINOGAME: {
        if ("layout/fragment_xbb_casino_game_0".equals(tag)) {
          return new FragmentXbbCasinoGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_xbb_casino_game is invalid. Received: " + tag);
      }
      // fragment_xbb_live yields BonusItemBinding; a cast for this layout must use that class.
      case  LAYOUT_FRAGMENTXBBLIVE: {
        if ("layout/fragment_xbb_live_0".equals(tag)) {
          return new BonusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_xbb_live is invalid. Received: " + tag);
      }
      // fragment_your_bank yields SearchYourBankBindingImpl, while item_your_bank in
      // getBindingGroup3 yields ItemYourBankBinding.
      case  LAYOUT_FRAGMENTYOURBANK: {
        if ("layout/fragment_your_bank_0".equals(tag)) {
          return new SearchYourBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_your_bank is invalid. Received: " + tag);
      }
      // First item layout case; item ids continue right after the fragment ids in the same block.
      case  LAYOUT_ITEMACTIVITYBANNER: {
        if ("layout/item_activity_banner_0".equals(tag)) {
          return new ItemActivityBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANK: {
        if ("layout/item_bank_0".equals(tag)) {
          return new ItemBankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANKCHANNEL: {
        if ("layout/item_bank_channel_0".equals(tag)) {
          return new ItemBankChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLOCKCHAINGAMELEFT: {
        if ("layout/item_block_chain_game_left_0".equals(tag)) {
          return new ItemBlockChainGameLeftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_block_chain_game_left is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLOCKCHAINGAMERIGHT: {
        if ("layout/item_block_chain_game_right_0".equals(tag)) {
          return new ItemBlockChainGameRightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_block_chain_game_right is invalid. Received: " + tag);
      }
      // item_block_chain_table yields TableItemBinding, while the plural item_block_chain_tables
      // in the next case yields ItemBlockChainTablesBinding. The tags differ only by the trailing
      // s, so the exact equals keeps them apart.
      case  LAYOUT_ITEMBLOCKCHAINTABLE: {
        if ("layout/item_block_chain_table_0".equals(tag)) {
          return new TableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_block_chain_table is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLOCKCHAINTABLES: {
        if ("layout/item_block_chain_tables_0".equals(tag)) {
          return new ItemBlockChainTablesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_block_chain_tables is invalid. Received: " + tag);
      }
      // item_casino_game yields ItemCasinoGameBinding2.
      case  LAYOUT_ITEMCASINOGAME: {
        if ("layout/item_casino_game_0".equals(tag)) {
          return new ItemCasinoGameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_casino_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRYPTOWITHDRAWMIDDLE: {
        if ("layout/item_crypto_withdraw_middle_0".equals(tag)) {
          return new ItemCryptoWithdrawMiddleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crypto_withdraw_middle is invalid. Received: " + tag);
      }
      // item_device yields ItemDeviceBinding2.
      case  LAYOUT_ITEMDEVICE: {
        if ("layout/item_device_0".equals(tag)) {
          return new ItemDeviceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISPENSINGACC: {
        if ("layout/item_dispensing_acc_0".equals(tag)) {
          return new ItemDispensingAccBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dispensing_acc is invalid. Received: " + tag);
      }
      // item_dispensing_bet_info yields BetRecordBinding.
      case  LAYOUT_ITEMDISPENSINGBETINFO: {
        if ("layout/item_dispensing_bet_info_0".equals(tag)) {
          return new BetRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dispensing_bet_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISPENSINGINFOS: {
        if ("layout/item_dispensing_infos_0".equals(tag)) {
          return new ItemDispensingInfosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dispensing_infos is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAWERBALANCE: {
        if ("layout/item_drawer_balance_0".equals(tag)) {
          return new ItemDrawerBalanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAWERSIDEMENU: {
        if ("layout/item_drawer_side_menu_0".equals(tag)) {
          return new ItemDrawerSideMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer_side_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDBACKDETAIL: {
        if ("layout/item_feedback_detail_0".equals(tag)) {
          return new ItemFeedbackDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEMESSAGE: {
        if ("layout/item_game_message_0".equals(tag)) {
          return new ItemGameMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEMESSAGEDIALOG: {
        if ("layout/item_game_message_dialog_0".equals(tag)) {
          return new ItemGameMessageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_message_dialog is invalid. Received: " + tag);
      }
      // item_golden_egg_dialog yields PageItemBinding, not a class named after the layout.
      case  LAYOUT_ITEMGOLDENEGGDIALOG: {
        if ("layout/item_golden_egg_dialog_0".equals(tag)) {
          return new PageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_golden_egg_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEMIDDLEMENUBTN: {
        if ("layout/item_home_middle_menu_btn_0".equals(tag)) {
          return new ItemHomeMiddleMenuBtnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_middle_menu_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINBANK: {
        if ("layout/item_in_bank_0".equals(tag)) {
          return new ItemInBankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_in_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINBANKNAME: {
        if ("layout/item_in_bank_name_0".equals(tag)) {
          return new ItemInBankNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_in_bank_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIMITBBLIVE: {
        if ("layout/item_limit_bb_live_0".equals(tag)) {
          return new ItemLimitBbLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_limit_bb_live is invalid. Received: " + tag);
      }
      // item_limit_bb_sport yields ItemLimitIxteLorBinding, matching the naming of its fragment
      // counterpart in getBindingGroup1.
      case  LAYOUT_ITEMLIMITBBSPORT: {
        if ("layout/item_limit_bb_sport_0".equals(tag)) {
          return new ItemLimitIxteLorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_limit_bb_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERUSERLEVEL: {
        if ("layout/item_member_user_level_0".equals(tag)) {
          return new ItemMemberUserLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_user_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETAB: {
        if ("layout/item_message_tab_0".equals(tag)) {
          return new ItemMessageTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYFEEDBACK: {
        if ("layout/item_my_feedback_0".equals(tag)) {
          return new ItemMyFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYREPLY: {
        if ("layout/item_my_reply_0".equals(tag)) {
          return new ItemMyReplyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_reply is invalid. Received: " + tag);
      }
      // item_notice yields ItemNoticeBinding2.
      case  LAYOUT_ITEMNOTICE: {
        if ("layout/item_notice_0".equals(tag)) {
          return new ItemNoticeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOTHERDEPOSIT: {
        if ("layout/item_other_deposit_0".equals(tag)) {
          return new ItemOtherDepositBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_other_deposit is invalid. Received: " + tag);
      }
      // item_pay_check yields DepositBankBinding, while fragment_pay_check in getBindingGroup1
      // yields FragmentPayCheckBinding.
      case  LAYOUT_ITEMPAYCHECK: {
        if ("layout/item_pay_check_0".equals(tag)) {
          return new DepositBankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYCOMPANYBONUS: {
        if ("layout/item_pay_company_bonus_0".equals(tag)) {
          return new ItemPayCompanyBonusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_company_bonus is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMETHOD: {
        if ("layout/item_pay_method_0".equals(tag)) {
          return new ItemPayMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYQUICKHISTORY: {
        if ("layout/item_pay_quick_history_0".equals(tag)) {
          return new ItemPayQuickHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_quick_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALMSG: {
        if ("layout/item_personal_msg_0".equals(tag)) {
          return new ItemPersonalMsgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRESSWORDS: {
        if ("layout/item_progress_words_0".equals(tag)) {
          return new ItemProgressWordsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress_words is invalid. Received: " + tag);
      }
      // Id 150, the last one (id - 1) / 50 sends to this method.
      case  LAYOUT_ITEMREGISTERCGPAYBINDINGRESULT: {
        if ("layout/item_register_cgpay_binding_result_0".equals(tag)) {
          return new ItemRegisterCgpayBindingResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_register_cgpay_binding_result is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 150.
    return null;
  }

  /**
   * Builds the binding for internal ids 151 to 191, the last block, which holds fewer than fifty
   * ids. The same exact-tag rule applies, and an id outside the range reaches return null. New
   * layouts numbered 192 to 200 would also be routed here and need a case in this switch.
   */
  public final ViewDataBinding getBindingGroup3(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // First case of block 3: (151 - 1) / 50 = 3.
      case  LAYOUT_ITEMUPLOADIMAGEADVANCE: {
        if ("layout/item_upload_image_advance_0".equals(tag)) {
          return new ItemUploadImageAdvanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_image_advance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPLOADINGIMAGE: {
        if ("layout/item_uploading_image_0".equals(tag)) {
          return new ItemUploadingImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_uploading_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERACCOUNT: {
        if ("layout/item_user_account_0".equals(tag)) {
          return new ItemUserAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERLOGIN: {
        if ("layout/item_user_login_0".equals(tag)) {
          return new ItemUserLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMYOURBANK: {
        if ("layout/item_your_bank_0".equals(tag)) {
          return new ItemYourBankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_your_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCARDBIGITEM: {
        if ("layout/layout_card_big_item_0".equals(tag)) {
          return new LayoutCardBigItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_big_item is invalid. Received: " + tag);
      }
      // layout_card_middle_item yields DefaultDataItemBinding, while the big and small card items
      // around it yield classes named after their layouts.
      case  LAYOUT_LAYOUTCARDMIDDLEITEM: {
        if ("layout/layout_card_middle_item_0".equals(tag)) {
          return new DefaultDataItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_middle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCARDSMALLTWOITEM: {
        if ("layout/layout_card_small_two_item_0".equals(tag)) {
          return new LayoutCardSmallTwoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_small_two_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFLOATGIFT: {
        if ("layout/layout_float_gift_0".equals(tag)) {
          return new LayoutFloatGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_float_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMELEFTDRAWERCONTENT: {
        if ("layout/layout_home_left_drawer_content_0".equals(tag)) {
          return new LayoutHomeLeftDrawerContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_left_drawer_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMERIGHTDRAWERCONTENT: {
        if ("layout/layout_home_right_drawer_content_0".equals(tag)) {
          return new LayoutHomeRightDrawerContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_right_drawer_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIMAGELISTITEM: {
        if ("layout/layout_image_list_item_0".equals(tag)) {
          return new LayoutImageListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_list_item is invalid. Received: " + tag);
      }
      // Reached through LAYOUT_LAYOUTITALKINGDIALOG and checks the layout_norranex_dialog tag.
      case  LAYOUT_LAYOUTITALKINGDIALOG: {
        if ("layout/layout_norranex_dialog_0".equals(tag)) {
          return new LayoutNorranexDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_norranex_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGAMEICON: {
        if ("layout/layout_item_game_icon_0".equals(tag)) {
          return new LayoutItemGameIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_game_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMLOBBYCATEGORY: {
        if ("layout/layout_item_lobby_category_0".equals(tag)) {
          return new LayoutItemLobbyCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_lobby_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMVIP: {
        if ("layout/layout_item_vip_0".equals(tag)) {
          return new LayoutItemVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMVIPCOUNTDOWN: {
        if ("layout/layout_item_vip_countdown_0".equals(tag)) {
          return new LayoutItemVipCountdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_vip_countdown is invalid. Received: " + tag);
      }
      // layout_login_record_item yields LayoutLoginRecordItemBinding2.
      case  LAYOUT_LAYOUTLOGINRECORDITEM: {
        if ("layout/layout_login_record_item_0".equals(tag)) {
          return new LayoutLoginRecordItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMULTIPLEUSERLEVELDIALOG: {
        if ("layout/layout_multiple_userlevel_dialog_0".equals(tag)) {
          return new LayoutMultipleUserlevelDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multiple_userlevel_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPANELMIDDLEITEM: {
        if ("layout/layout_panel_middle_item_0".equals(tag)) {
          return new LayoutPanelMiddleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_panel_middle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPANELSMALLTWOITEM: {
        if ("layout/layout_panel_small_two_item_0".equals(tag)) {
          return new LayoutPanelSmallTwoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_panel_small_two_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPANELTITLEITEM: {
        if ("layout/layout_panel_title_item_0".equals(tag)) {
          return new LayoutPanelTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_panel_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYCOMPANYDONE: {
        if ("layout/layout_pay_company_done_0".equals(tag)) {
          return new LayoutPayCompanyDoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay_company_done is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYQUICKCONFIRM: {
        if ("layout/layout_pay_quick_confirm_0".equals(tag)) {
          return new LayoutPayQuickConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay_quick_confirm is invalid. Received: " + tag);
      }
      // layout_payment_channel yields PayBankBindingImpl, while fragment_pay_bank in
      // getBindingGroup1 yields FragmentPayBankBinding.
      case  LAYOUT_LAYOUTPAYMENTCHANNEL: {
        if ("layout/layout_payment_channel_0".equals(tag)) {
          return new PayBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPERSONALITEM: {
        if ("layout/layout_personal_item_0".equals(tag)) {
          return new LayoutPersonalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_personal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPUSHINNER: {
        if ("layout/layout_pushinner_0".equals(tag)) {
          return new LayoutPushinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pushinner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTQRSCANHELPITEM: {
        if ("layout/layout_qrscan_help_item_0".equals(tag)) {
          return new LayoutQrscanHelpItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qrscan_help_item is invalid. Received: " + tag);
      }
      // layout_recommend_pre_row yields LayoutRecommendPreRowBinding2, while layout_recommend_row
      // in the next case yields LayoutRecommendRowBinding.
      case  LAYOUT_LAYOUTRECOMMENDPREROW: {
        if ("layout/layout_recommend_pre_row_0".equals(tag)) {
          return new LayoutRecommendPreRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommend_pre_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECOMMENDROW: {
        if ("layout/layout_recommend_row_0".equals(tag)) {
          return new LayoutRecommendRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommend_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRANSFERDIALOG: {
        if ("layout/layout_transfer_dialog_0".equals(tag)) {
          return new LayoutTransferDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_transfer_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRANSFERITEM: {
        if ("layout/layout_transfer_item_0".equals(tag)) {
          return new LayoutTransferItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_transfer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVAILDBETITEM: {
        if ("layout/layout_vaildbet_item_0".equals(tag)) {
          return new LayoutVaildbetItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vaildbet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVAILDBETAMOUNTITEM: {
        if ("layout/layout_vaildbetamount_item_0".equals(tag)) {
          return new LayoutVaildbetamountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vaildbetamount_item is invalid. Received: " + tag);
      }
      // The tag keeps the bare layout name, with no prefix before register_cgpay_binding_info.
      case  LAYOUT_REGISTERCGPAYBINDINGINFO: {
        if ("layout/register_cgpay_binding_info_0".equals(tag)) {
          return new RegisterCgpayBindingInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for register_cgpay_binding_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBANKDROPDOWNMENU: {
        if ("layout/view_bank_drop_down_menu_0".equals(tag)) {
          return new ViewBankDropDownMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bank_drop_down_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBANKEXPANDABLE: {
        if ("layout/view_bank_expandable_0".equals(tag)) {
          return new ViewBankExpandableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bank_expandable is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOTTOMDRAWER: {
        if ("layout/view_bottom_drawer_0".equals(tag)) {
          return new ViewBottomDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bottom_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDISPENSINGDRAWER: {
        if ("layout/view_dispensing_drawer_0".equals(tag)) {
          return new ViewDispensingDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dispensing_drawer is invalid. Received: " + tag);
      }
      // Id 191, the highest internal id and the last case the dispatch can reach.
      case  LAYOUT_VIEWHOMEMIDDLEMENU: {
        if ("layout/view_home_middle_menu_0".equals(tag)) {
          return new ViewHomeMiddleMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_middle_menu is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 191.
    return null;
  }

  /**
   * Entry point the data binding runtime calls with a layout resource id and an inflated root
   * view. It returns a new binding when the layout is listed and the root tag matches, and null
   * when the layout is not listed here. It throws when a listed layout's root has no tag, or when
   * the tag does not match that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys read as 0. Example: for a layout from another module the table has no entry,
    // internalId becomes 0 and the method returns null, so the runtime can try the mappers from
    // collectDependencies.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every real internal id is at least 1, so this test excludes only layouts missing from the
    // table.
    if (internalId > 0) {
      // Data binding sets this tag on the root of each processed layout, naming the folder and
      // layout, for example layout/fragment_home_0.
      Object tag = view.getTag();
      // Checked once here, so the group methods can compare against the tag without their own null
      // check. A listed layout whose root lost its tag fails before any binding is built.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits ids into blocks of fifty: 1..50 give 0, 51..100 give 1, 101..150
      // give 2 and 151..191 give 3. For example LAYOUT_FRAGMENTSPLASH is 100, and (100 - 1) / 50 =
      // 1 selects getBindingGroup1. Subtracting 1 first keeps 50 in block 0 instead of opening
      // block 1.
      int groupIndex = (internalId - 1) / 50;
      // One case per group method; a block index with no case leaves the switch and ends at the
      // final return null.
      switch(groupIndex) {
        case 0: {
          return getBindingGroup0(component, view, internalId, tag);
        }
        case 1: {
          return getBindingGroup1(component, view, internalId, tag);
        }
        case 2: {
          return getBindingGroup2(component, view, internalId, tag);
        }
        case 3: {
          return getBindingGroup3(component, view, internalId, tag);
        }
      }
    }
    // Returned for any layout resource id absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, returning 0 when the tag is null or
   * unknown. Both dialog_notice tags give the same resource id, so the result cannot tell the
   * landscape and portrait variants apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 marks no layout for the caller, the same value used below for a tag the table lacks.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a miss yields null, which must not be unboxed directly into
    // the int result.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts bound from several root views. It returns null for a null or empty array.
   * For a listed layout it requires a tag on the first view and throws when that tag is missing.
   * No binding is built in this overload for any layout, so every call that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below; an empty array would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; layouts missing from the table skip the tag check.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first view's tag is read; tags on the other views are not checked.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the other mappers the runtime should combine with this one: only the mapper of the
   * androidx base adapters library, so ids and bindings declared there also resolve. A new list
   * and a new mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added to the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding property id into its name through InnerBrLookup. An id not in the table
   * returns null, since SparseArray.get returns null for a missing key. Example: 97 gives
   * "viewModel" and 3 gives "ViewModel", two separate ids whose names differ only in case.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table of property ids 0 to 101 and the names of the binding variables and bindable properties
   * they stand for. As a nested class, it is initialized only when first used, which
   * convertBrIdToString triggers.
   */
  public static class InnerBrLookup {
    /**
     * 102 slots for ids 0 to 101; the ids are contiguous, so each put lands in key order without
     * shifting earlier entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(102);

    static {
      // Id 0 is the data binding wildcard _all, which stands for every property at once in change
      // notifications.
      sKeys.put(0, "_all");
      // Names are case-sensitive: CGPayLoginViewModel at 1 and DispensingSendViewModel at 2 are
      // distinct from the lower-case dispensingSendViewModel at 22.
      sKeys.put(1, "CGPayLoginViewModel");
      sKeys.put(2, "DispensingSendViewModel");
      sKeys.put(3, "ViewModel");
      sKeys.put(4, "addDomainViewModel");
      sKeys.put(5, "appName");
      sKeys.put(6, "bankIcon");
      sKeys.put(7, "bankListViewModel");
      sKeys.put(8, "bankName");
      sKeys.put(9, "bankQRCodeBase64");
      sKeys.put(10, "base64QRCode");
      sKeys.put(11, "betListViewModel");
      sKeys.put(12, "blockChainGame");
      sKeys.put(13, "blockViewModel");
      sKeys.put(14, "casinoViewModel");
      sKeys.put(15, "categoryTagType");
      sKeys.put(16, "clickListener");
      sKeys.put(17, "dealingListViewModel");
      sKeys.put(18, "depositMainViewModel");
      sKeys.put(19, "deviceItem");
      sKeys.put(20, "deviceViewModel");
      sKeys.put(21, "dispensingInfoViewModel");
      sKeys.put(22, "dispensingSendViewModel");
      sKeys.put(23, "dispensingViewModel");
      sKeys.put(24, "emailViewModel");
      sKeys.put(25, "emptyViewModel");
      sKeys.put(26, "eventOfferViewModel");
      sKeys.put(27, "feedBackViewModel");
      sKeys.put(28, "feedbackDetailViewModel");
      sKeys.put(29, "feedbackSendViewModel");
      sKeys.put(30, "forgetPwdViewModel");
      sKeys.put(31, "gameHall");
      sKeys.put(32, "gameKindNickname");
      sKeys.put(33, "gameStatus");
      sKeys.put(34, "gameViewModel");
      sKeys.put(35, "gestureViewModel");
      sKeys.put(36, "homeViewModel");
      sKeys.put(37, "imgUrl");
      sKeys.put(38, "inBankViewModel");
      sKeys.put(39, "isShowGameView");
      sKeys.put(40, "item");
      sKeys.put(41, "limitTabViewModel");
      sKeys.put(42, "limitViewModel");
      sKeys.put(43, "list");
      sKeys.put(44, "lobbyId");
      sKeys.put(45, "lobbyIdImg");
      sKeys.put(46, "lobbyIdLeft");
      sKeys.put(47, "lobbyIdLeftImg");
      sKeys.put(48, "lobbyIdRight");
      sKeys.put(49, "lobbyIdRightImg");
      sKeys.put(50, "loginPasswordTabViewModel");
      sKeys.put(51, "loginPwdViewModel");
      sKeys.put(52, "loginQRScanViewModel");
      sKeys.put(53, "loginRecordItem");
      sKeys.put(54, "loginRecordViewModel");
      sKeys.put(55, "loginViewModel");
      sKeys.put(56, "mainViewModel");
      sKeys.put(57, "memberViewModel");
      sKeys.put(58, "messageDetailViewModel");
      sKeys.put(59, "messageMainViewModel");
      sKeys.put(60, "messageReplyViewModel");
      sKeys.put(61, "messageViewModel");
      sKeys.put(62, "middleMenu");
      sKeys.put(63, "myFeedbackViewModel");
      sKeys.put(64, "myReplyDetailViewModel");
      sKeys.put(65, "myReplyViewModel");
      sKeys.put(66, "order");
      sKeys.put(67, "orderViewModel");
      sKeys.put(68, "passwordEditorViewModel");
      sKeys.put(69, "patternSettingViewModel");
      sKeys.put(70, "patternSwitchViewModel");
      sKeys.put(71, "payBank");
      sKeys.put(72, "payBankViewModel");
      sKeys.put(73, "payCheckViewModel");
      sKeys.put(74, "payCompanyViewModel");
      sKeys.put(75, "payFastResultViewModel");
      sKeys.put(76, "payFastViewModel");
      sKeys.put(77, "payMethodViewModel");
      sKeys.put(78, "payQuickMainViewModel");
      sKeys.put(79, "payQuickViewModel");
      sKeys.put(80, "personalItem");
      sKeys.put(81, "personalViewModel");
      sKeys.put(82, "pushNotificationSettingViewModel");
      sKeys.put(83, "recommendViewModel");
      sKeys.put(84, "registerViewModel");
      sKeys.put(85, "resultCGPay");
      sKeys.put(86, "showContainer");
      sKeys.put(87, "splashViewModel");
      sKeys.put(88, "subTitle");
      sKeys.put(89, "title");
      sKeys.put(90, "transViewModel");
      sKeys.put(91, "transferItem");
      // Ids are not in alphabetical order of their names at this point: ralletoBindViewModel has
      // 92, after transferItem at 91, so a name's position in the alphabet does not predict its
      // id.
      sKeys.put(92, "ralletoBindViewModel");
      sKeys.put(93, "userLevelTitleBtn");
      sKeys.put(94, "userViewModel");
      sKeys.put(95, "vaildBetlItem");
      sKeys.put(96, "miviRaViewModel");
      sKeys.put(97, "viewModel");
      sKeys.put(98, "withdrawalPwdViewModel");
      sKeys.put(99, "withdrawalViewModel");
      sKeys.put(100, "xbbLiveViewModel");
      sKeys.put(101, "yourBankViewModel");
    }
  }

  /**
   * Maps each root tag string to its R.layout id for getLayoutId. It holds one entry per tag, 192
   * in all: the 191 layouts plus a second tag for dialog_notice. As with InnerBrLookup, the table
   * loads on first use.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 192 matches the number of tags put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(192);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dialog_cg_gb_bind_0", R.layout.dialog_cg_gb_bind);
      sKeys.put("layout/dialog_deposit_verify_code_0", R.layout.dialog_deposit_verify_code);
      sKeys.put("layout/dialog_dispensing_alert_0", R.layout.dialog_dispensing_alert);
      sKeys.put("layout/dialog_dispensing_info_alert_0", R.layout.dialog_dispensing_info_alert);
      sKeys.put("layout/dialog_dispensing_result_0", R.layout.dialog_dispensing_result);
      sKeys.put("layout/dialog_draw_captcha_0", R.layout.dialog_draw_captcha);
      sKeys.put("layout/dialog_go_to_esb_plus_0", R.layout.dialog_go_to_esb_plus);
      sKeys.put("layout/dialog_golden_egg_0", R.layout.dialog_golden_egg);
      sKeys.put("layout/dialog_my_feedback_detail_0", R.layout.dialog_my_feedback_detail);
      // Landscape tag for dialog_notice. It and the next entry share R.layout.dialog_notice, so
      // only getBindingGroup0, by comparing tags, separates the two variants.
      sKeys.put("layout-land/dialog_notice_0", R.layout.dialog_notice);
      sKeys.put("layout/dialog_notice_0", R.layout.dialog_notice);
      sKeys.put("layout/dialog_progress_sdk_loading_words_0", R.layout.dialog_progress_sdk_loading_words);
      sKeys.put("layout/dialog_puzzle_verify_0", R.layout.dialog_puzzle_verify);
      sKeys.put("layout/dialog_slide_captcha_0", R.layout.dialog_slide_captcha);
      sKeys.put("layout/dialog_ralleto_login_0", R.layout.dialog_ralleto_login);
      sKeys.put("layout/dialog_ralleto_verify_0", R.layout.dialog_ralleto_verify);
      sKeys.put("layout/dialog_upgrade_0", R.layout.dialog_upgrade);
      sKeys.put("layout/dialog_vip_countdown_0", R.layout.dialog_vip_countdown);
      sKeys.put("layout/fragment_account_select_0", R.layout.fragment_account_select);
      sKeys.put("layout/fragment_add_domain_0", R.layout.fragment_add_domain);
      sKeys.put("layout/fragment_agreement_0", R.layout.fragment_agreement);
      sKeys.put("layout/fragment_bank_list_0", R.layout.fragment_bank_list);
      sKeys.put("layout/fragment_bet_list_0", R.layout.fragment_bet_list);
      sKeys.put("layout/fragment_blank_0", R.layout.fragment_blank);
      sKeys.put("layout/fragment_block_chain_0", R.layout.fragment_block_chain);
      sKeys.put("layout/fragment_casino_0", R.layout.fragment_casino);
      sKeys.put("layout/fragment_cgpay_login_0", R.layout.fragment_cgpay_login);
      sKeys.put("layout/fragment_chess_game_0", R.layout.fragment_chess_game);
      sKeys.put("layout/fragment_crypto_wallet_bind_0", R.layout.fragment_crypto_wallet_bind);
      sKeys.put("layout/fragment_dealing_list_0", R.layout.fragment_dealing_list);
      sKeys.put("layout/fragment_deposit_main_0", R.layout.fragment_deposit_main);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_dispensing_0", R.layout.fragment_dispensing);
      sKeys.put("layout/fragment_dispensing_info_0", R.layout.fragment_dispensing_info);
      sKeys.put("layout/fragment_dispensing_send_0", R.layout.fragment_dispensing_send);
      sKeys.put("layout/fragment_editor_pwd_0", R.layout.fragment_editor_pwd);
      sKeys.put("layout/fragment_email_0", R.layout.fragment_email);
      sKeys.put("layout/fragment_email_verify_0", R.layout.fragment_email_verify);
      sKeys.put("layout/fragment_event_0", R.layout.fragment_event);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_details_0", R.layout.fragment_feedback_details);
      sKeys.put("layout/fragment_feedback_send_0", R.layout.fragment_feedback_send);
      sKeys.put("layout/fragment_forget_pwd_0", R.layout.fragment_forget_pwd);
      sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
      sKeys.put("layout/fragment_game_message_0", R.layout.fragment_game_message);
      sKeys.put("layout/fragment_game_message_dialog_0", R.layout.fragment_game_message_dialog);
      sKeys.put("layout/fragment_game_message_tab_0", R.layout.fragment_game_message_tab);
      // The tag keeps the layout name fragment_go_to_pay even though the binding built for it is
      // ItemPayButtonsBinding; tags follow layout file names, not binding class names.
      sKeys.put("layout/fragment_go_to_pay_0", R.layout.fragment_go_to_pay);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_card_list_0", R.layout.fragment_home_card_list);
      sKeys.put("layout/fragment_home_grid_list_0", R.layout.fragment_home_grid_list);
      sKeys.put("layout/fragment_home_panel_list_0", R.layout.fragment_home_panel_list);
      sKeys.put("layout/fragment_in_bank_0", R.layout.fragment_in_bank);
      // Tag for fragment_norranex, whose internal id constant carries a different name; the
      // resource id stored here is the key INTERNAL_LAYOUT_ID_LOOKUP uses for it.
      sKeys.put("layout/fragment_norranex_0", R.layout.fragment_norranex);
      sKeys.put("layout/fragment_limit_0", R.layout.fragment_limit);
      sKeys.put("layout/fragment_limit_bb_live_0", R.layout.fragment_limit_bb_live);
      sKeys.put("layout/fragment_limit_bb_sport_0", R.layout.fragment_limit_bb_sport);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_gesture_0", R.layout.fragment_login_gesture);
      sKeys.put("layout/fragment_login_password_0", R.layout.fragment_login_password);
      sKeys.put("layout/fragment_login_pwd_0", R.layout.fragment_login_pwd);
      sKeys.put("layout/fragment_login_qrscan_0", R.layout.fragment_login_qrscan);
      sKeys.put("layout/fragment_login_qrscan_help_0", R.layout.fragment_login_qrscan_help);
      sKeys.put("layout/fragment_login_record_0", R.layout.fragment_login_record);
      sKeys.put("layout/fragment_login_select_0", R.layout.fragment_login_select);
      sKeys.put("layout/fragment_main_tab_0", R.layout.fragment_main_tab);
      sKeys.put("layout/fragment_member_0", R.layout.fragment_member);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_message_detail_0", R.layout.fragment_message_detail);
      sKeys.put("layout/fragment_message_main_0", R.layout.fragment_message_main);
      sKeys.put("layout/fragment_message_reply_0", R.layout.fragment_message_reply);
      sKeys.put("layout/fragment_my_feedback_0", R.layout.fragment_my_feedback);
      sKeys.put("layout/fragment_my_reply_0", R.layout.fragment_my_reply);
      sKeys.put("layout/fragment_my_reply_details_0", R.layout.fragment_my_reply_details);
      sKeys.put("layout/fragment_new_message_0", R.layout.fragment_new_message);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_news_tab_0", R.layout.fragment_news_tab);
      sKeys.put("layout/fragment_offer_0", R.layout.fragment_offer);
      sKeys.put("layout/fragment_order_0", R.layout.fragment_order);
      sKeys.put("layout/fragment_other_deposit_0", R.layout.fragment_other_deposit);
      sKeys.put("layout/fragment_pattern_setting_0", R.layout.fragment_pattern_setting);
      sKeys.put("layout/fragment_pattern_switch_0", R.layout.fragment_pattern_switch);
      sKeys.put("layout/fragment_pay_bank_0", R.layout.fragment_pay_bank);
      sKeys.put("layout/fragment_pay_check_0", R.layout.fragment_pay_check);
      sKeys.put("layout/fragment_pay_company_0", R.layout.fragment_pay_company);
      sKeys.put("layout/fragment_pay_extremely_fast_0", R.layout.fragment_pay_extremely_fast);
      sKeys.put("layout/fragment_pay_extremely_fast_result_0", R.layout.fragment_pay_extremely_fast_result);
      sKeys.put("layout/fragment_pay_method_0", R.layout.fragment_pay_method);
      sKeys.put("layout/fragment_pay_quick_deposit_0", R.layout.fragment_pay_quick_deposit);
      sKeys.put("layout/fragment_pay_quick_guide_0", R.layout.fragment_pay_quick_guide);
      sKeys.put("layout/fragment_pay_quick_history_0", R.layout.fragment_pay_quick_history);
      sKeys.put("layout/fragment_pay_quick_main_0", R.layout.fragment_pay_quick_main);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/fragment_privacy_0", R.layout.fragment_privacy);
      sKeys.put("layout/fragment_push_notification_setting_0", R.layout.fragment_push_notification_setting);
      sKeys.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
      sKeys.put("layout/fragment_recommend_tab_0", R.layout.fragment_recommend_tab);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_resent_email_0", R.layout.fragment_resent_email);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_switch_hand_0", R.layout.fragment_switch_hand);
      sKeys.put("layout/fragment_trans_0", R.layout.fragment_trans);
      sKeys.put("layout/fragment_ralleto_bind_0", R.layout.fragment_ralleto_bind);
      sKeys.put("layout/fragment_unicode_0", R.layout.fragment_unicode);
      sKeys.put("layout/fragment_vaild_bet_amount_0", R.layout.fragment_vaild_bet_amount);
      sKeys.put("layout/fragment_valid_bet_0", R.layout.fragment_valid_bet);
      sKeys.put("layout/fragment_webgl_notsupport_0", R.layout.fragment_webgl_notsupport);
      sKeys.put("layout/fragment_withdrawal_0", R.layout.fragment_withdrawal);
      sKeys.put("layout/fragment_withdrawal_pwd_0", R.layout.fragment_withdrawal_pwd);
      sKeys.put("layout/fragment_xbb_casino_game_0", R.layout.fragment_xbb_casino_game);
      sKeys.put("layout/fragment_xbb_live_0", R.layout.fragment_xbb_live);
      sKeys.put("layout/fragment_your_bank_0", R.layout.fragment_your_bank);
      sKeys.put("layout/item_activity_banner_0", R.layout.item_activity_banner);
      sKeys.put("layout/item_bank_0", R.layout.item_bank);
      sKeys.put("layout/item_bank_channel_0", R.layout.item_bank_channel);
      sKeys.put("layout/item_block_chain_game_left_0", R.layout.item_block_chain_game_left);
      sKeys.put("layout/item_block_chain_game_right_0", R.layout.item_block_chain_game_right);
      sKeys.put("layout/item_block_chain_table_0", R.layout.item_block_chain_table);
      sKeys.put("layout/item_block_chain_tables_0", R.layout.item_block_chain_tables);
      sKeys.put("layout/item_casino_game_0", R.layout.item_casino_game);
      sKeys.put("layout/item_crypto_withdraw_middle_0", R.layout.item_crypto_withdraw_middle);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_dispensing_acc_0", R.layout.item_dispensing_acc);
      sKeys.put("layout/item_dispensing_bet_info_0", R.layout.item_dispensing_bet_info);
      sKeys.put("layout/item_dispensing_infos_0", R.layout.item_dispensing_infos);
      sKeys.put("layout/item_drawer_balance_0", R.layout.item_drawer_balance);
      sKeys.put("layout/item_drawer_side_menu_0", R.layout.item_drawer_side_menu);
      sKeys.put("layout/item_feedback_detail_0", R.layout.item_feedback_detail);
      sKeys.put("layout/item_game_message_0", R.layout.item_game_message);
      sKeys.put("layout/item_game_message_dialog_0", R.layout.item_game_message_dialog);
      sKeys.put("layout/item_golden_egg_dialog_0", R.layout.item_golden_egg_dialog);
      sKeys.put("layout/item_home_middle_menu_btn_0", R.layout.item_home_middle_menu_btn);
      sKeys.put("layout/item_in_bank_0", R.layout.item_in_bank);
      sKeys.put("layout/item_in_bank_name_0", R.layout.item_in_bank_name);
      sKeys.put("layout/item_limit_bb_live_0", R.layout.item_limit_bb_live);
      sKeys.put("layout/item_limit_bb_sport_0", R.layout.item_limit_bb_sport);
      sKeys.put("layout/item_member_user_level_0", R.layout.item_member_user_level);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_message_tab_0", R.layout.item_message_tab);
      sKeys.put("layout/item_my_feedback_0", R.layout.item_my_feedback);
      sKeys.put("layout/item_my_reply_0", R.layout.item_my_reply);
      sKeys.put("layout/item_notice_0", R.layout.item_notice);
      sKeys.put("layout/item_other_deposit_0", R.layout.item_other_deposit);
      sKeys.put("layout/item_pay_check_0", R.layout.item_pay_check);
      sKeys.put("layout/item_pay_company_bonus_0", R.layout.item_pay_company_bonus);
      sKeys.put("layout/item_pay_method_0", R.layout.item_pay_method);
      sKeys.put("layout/item_pay_quick_history_0", R.layout.item_pay_quick_history);
      sKeys.put("layout/item_personal_msg_0", R.layout.item_personal_msg);
      sKeys.put("layout/item_progress_words_0", R.layout.item_progress_words);
      sKeys.put("layout/item_register_cgpay_binding_result_0", R.layout.item_register_cgpay_binding_result);
      sKeys.put("layout/item_upload_image_advance_0", R.layout.item_upload_image_advance);
      sKeys.put("layout/item_uploading_image_0", R.layout.item_uploading_image);
      sKeys.put("layout/item_user_account_0", R.layout.item_user_account);
      sKeys.put("layout/item_user_login_0", R.layout.item_user_login);
      sKeys.put("layout/item_your_bank_0", R.layout.item_your_bank);
      sKeys.put("layout/layout_card_big_item_0", R.layout.layout_card_big_item);
      sKeys.put("layout/layout_card_middle_item_0", R.layout.layout_card_middle_item);
      sKeys.put("layout/layout_card_small_two_item_0", R.layout.layout_card_small_two_item);
      sKeys.put("layout/layout_float_gift_0", R.layout.layout_float_gift);
      sKeys.put("layout/layout_home_left_drawer_content_0", R.layout.layout_home_left_drawer_content);
      sKeys.put("layout/layout_home_right_drawer_content_0", R.layout.layout_home_right_drawer_content);
      sKeys.put("layout/layout_image_list_item_0", R.layout.layout_image_list_item);
      sKeys.put("layout/layout_norranex_dialog_0", R.layout.layout_norranex_dialog);
      sKeys.put("layout/layout_item_game_icon_0", R.layout.layout_item_game_icon);
      sKeys.put("layout/layout_item_lobby_category_0", R.layout.layout_item_lobby_category);
      sKeys.put("layout/layout_item_vip_0", R.layout.layout_item_vip);
      sKeys.put("layout/layout_item_vip_countdown_0", R.layout.layout_item_vip_countdown);
      sKeys.put("layout/layout_login_record_item_0", R.layout.layout_login_record_item);
      sKeys.put("layout/layout_multiple_userlevel_dialog_0", R.layout.layout_multiple_userlevel_dialog);
      sKeys.put("layout/layout_panel_middle_item_0", R.layout.layout_panel_middle_item);
      sKeys.put("layout/layout_panel_small_two_item_0", R.layout.layout_panel_small_two_item);
      sKeys.put("layout/layout_panel_title_item_0", R.layout.layout_panel_title_item);
      sKeys.put("layout/layout_pay_company_done_0", R.layout.layout_pay_company_done);
      sKeys.put("layout/layout_pay_quick_confirm_0", R.layout.layout_pay_quick_confirm);
      sKeys.put("layout/layout_payment_channel_0", R.layout.layout_payment_channel);
      sKeys.put("layout/layout_personal_item_0", R.layout.layout_personal_item);
      sKeys.put("layout/layout_pushinner_0", R.layout.layout_pushinner);
      sKeys.put("layout/layout_qrscan_help_item_0", R.layout.layout_qrscan_help_item);
      sKeys.put("layout/layout_recommend_pre_row_0", R.layout.layout_recommend_pre_row);
      sKeys.put("layout/layout_recommend_row_0", R.layout.layout_recommend_row);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_transfer_dialog_0", R.layout.layout_transfer_dialog);
      sKeys.put("layout/layout_transfer_item_0", R.layout.layout_transfer_item);
      sKeys.put("layout/layout_vaildbet_item_0", R.layout.layout_vaildbet_item);
      sKeys.put("layout/layout_vaildbetamount_item_0", R.layout.layout_vaildbetamount_item);
      sKeys.put("layout/register_cgpay_binding_info_0", R.layout.register_cgpay_binding_info);
      sKeys.put("layout/view_bank_drop_down_menu_0", R.layout.view_bank_drop_down_menu);
      sKeys.put("layout/view_bank_expandable_0", R.layout.view_bank_expandable);
      sKeys.put("layout/view_bottom_drawer_0", R.layout.view_bottom_drawer);
      sKeys.put("layout/view_dispensing_drawer_0", R.layout.view_dispensing_drawer);
      // Adding a layout takes three matching edits: a tag entry here, a put in
      // INTERNAL_LAYOUT_ID_LOOKUP, and a case with the same tag literal in the group method that
      // (id - 1) / 50 selects.
      sKeys.put("layout/view_home_middle_menu_0", R.layout.view_home_middle_menu);
    }
  }
}
