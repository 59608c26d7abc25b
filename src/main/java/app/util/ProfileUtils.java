/*
 * Provides static helpers that score how complete the current user's profile is, turn stored short
 * codes into localized labels, load profile photos with Glide, and show dialogs, toasts, banner
 * ads and navigation intents. Many methods read strings, colors or themes through
 * Application.getInstance(), so that instance must exist before they are called. The completion
 * score from getProfileCompletionPercent gates openChat and openChatFromProfile, which show
 * showProfileIncompleteDialog instead of the chat when the score is below 70. Three static fields
 * carry state between calls: showProgressDialog fills progressDialog and progressLayout, which
 * cancelProgressDialog and dismissProgressDialog later hide. showPressAgainToExit uses exitPending
 * to detect a second press within two seconds.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.connections.ChatActivity;
import com.belvemex.app.home.profile.PhotosViewerActivity;
import com.belvemex.app.model.items.Country;
import com.belvemex.app.model.items.Language;
import com.belvemex.app.modules.circularimageview.RoundedImage;

import app.model.AppUser;
import app.tasks.ParseCallbacks;
import app.ui.adapters.CountryAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * The suppressed deprecation warnings come from calls below such as getActiveNetworkInfo,
 * NetworkInfo, Resources.getColor(int) and Toast.setView.
 */
@SuppressWarnings("deprecation")
public class ProfileUtils {

    /**
     * True only in the two-second window after showPressAgainToExit shows its hint, until a posted
     * handler resets it. Because it is static, one flag is shared by every activity that calls
     * that method.
     */
    public static boolean exitPending = false;
    /**
     * Holds the dialog from the most recent showProgressDialog call and is null before the first
     * one. Each new call overwrites it, so the hide methods only ever act on the latest dialog.
     */
    public static Dialog progressDialog;
    /**
     * Inner progress view of progressDialog, assigned in the same call. Both hide methods
     * dereference it whenever progressDialog is showing, so the two fields must always be set
     * together.
     */
    public static LinearLayout progressLayout;

    /**
     * Scores profile completeness from 10 to 100. The score is a base of 10, plus 10 for a
     * non-null phone number, plus up to 80 scaled from a weight that starts at 1 and gains 1 for
     * each of seventeen filled fields, out of 18. Example: a phone number and 8 filled fields give
     * weight 9, and 9/18*80 = 40, for a total of 60. With no current user, only the base 10 is
     * returned.
     */
    public static int getProfileCompletionPercent() {
        AppUser currentUser = AppUser.getCurrent();
        // The base every caller receives, even when no user is logged in.
        int percentage = 10;
        if (currentUser != null) {
            // Starts at 1 rather than 0, so a user with none of the seventeen fields filled still
            // gets (1/18)*80 = 4.44, truncated to 4, for a minimum of 14.
            float weight = 1;
            // Only null is tested here, so an empty phone string still earns the 10 points.
            if (currentUser.getPhoneNumber() != null) {
                percentage += 10;
            }
            // Each text field below counts only when it is non-null and not the empty string.
            if (currentUser.getAboutMe() != null && !currentUser.getAboutMe().equals("")) {
                weight++;
            }
            // Height is numeric, so any non-zero value counts as filled, including a negative one.
            if (currentUser.getBodyHeight() != 0) {
                weight++;
            }
            if (currentUser.getLanguage() != null && !currentUser.getLanguage().equals("")) {
                weight++;
            }
            if (currentUser.getDisability() != null && !currentUser.getDisability().equals("")) {
                weight++;
            }
            if (currentUser.getComplexion() != null && !currentUser.getComplexion().equals("")) {
                weight++;
            }
            if (currentUser.getEducation() != null && !currentUser.getEducation().equals("")) {
                weight++;
            }
            // Profession uses a different test: it counts unless it equals the "na" code. An empty
            // string therefore counts as filled, while "na", which getProfessionLabel shows as no
            // answer, does not.
            if (currentUser.getProfession() != null && !currentUser.getProfession().equals("na")) {
                weight++;
            }
            if (currentUser.getIncome() != null && !currentUser.getIncome().equals("")) {
                weight++;
            }
            if (currentUser.getRelationship() != null && !currentUser.getRelationship().equals("")) {
                weight++;
            }
            if (currentUser.getKids() != null && !currentUser.getKids().equals("")) {
                weight++;
            }
            if (currentUser.getMarriagePlan() != null && !currentUser.getMarriagePlan().equals("")) {
                weight++;
            }
            if (currentUser.getSect() != null && !currentUser.getSect().equals("")) {
                weight++;
            }
            if (currentUser.getHijab() != null && !currentUser.getHijab().equals("")) {
                weight++;
            }
            if (currentUser.getPrayer() != null && !currentUser.getPrayer().equals("")) {
                weight++;
            }
            if (currentUser.getHalalFood() != null && !currentUser.getHalalFood().equals("")) {
                weight++;
            }
            if (currentUser.getSmoking() != null && !currentUser.getSmoking().equals("")) {
                weight++;
            }
            if (currentUser.getNationality() != null && !currentUser.getNationality().equals("")) {
                weight++;
            }
            // Float division is followed by a cast that truncates toward zero. Weight 18 gives
            // exactly 80, but weight 17 gives 75.55, which becomes 75. The total reaches 100 only
            // when the phone number and all seventeen fields are present.
            percentage += (int) ((weight / (float) 18) * (float) 80);
        }
        return percentage;
    }

    /**
     * Shows a full-screen dialog with the given percentage both as text and as a progress bar.
     * setCancelable(false) stops back presses and outside taps from closing it, so closing depends
     * on the listeners attached to the two buttons. Example: 60 puts "60%" in the small label and
     * fills the bar to 60, out of ProgressBar's default maximum of 100.
     */
    public static void showProfileIncompleteDialog(final int completionPercent, final Context context) {
        Dialog alertDialog = new Dialog(context);
        alertDialog.setCancelable(false);
        // The content view must be set before the findViewById calls below, because they search
        // the dialog's own view tree.
        alertDialog.setContentView(R.layout.dialog_complete_profile);
        // Transparent background, full-size window
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearProgressIndicator editProgress = alertDialog.findViewById(R.id.editProgress);
        TextView profileProgress = alertDialog.findViewById(R.id.profile_progress);
        TextView infoTxt = alertDialog.findViewById(R.id.info_txt);
        TextView cancelButton = alertDialog.findViewById(R.id.btn_cancel);
        TextView okButton = alertDialog.findViewById(R.id.btn_ok);
        // The cancel button gets a listener built around this dialog, and the ok button gets one
        // built from the dialog and the context.
        cancelButton.setOnClickListener(new DismissDialogOnClick(alertDialog));
        // The localized template receives the number with " %" appended, for example "60 %". The
        // label on the next line uses "60%" with no space.
        infoTxt.setText(String.format(context.getString(R.string.your_profile_is_s_complete), completionPercent + " %"));
        profileProgress.setText(completionPercent + "%");
        // Callers in this class pass the completion score, which always lies between 10 and 100
        // and so fits the bar's range.
        editProgress.setProgress(completionPercent);
        okButton.setOnClickListener(new EditProfileOnClick(alertDialog, context));
        alertDialog.show();
    }

    /**
     * Returns the stored nationality text unchanged, without any code mapping. Only null falls
     * back to the no-answer string, so an empty stored value produces an empty label.
     */
    public static String getNationalityLabel(AppUser user) {
        if (user.getNationality() != null) {
            return user.getNationality();
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Maps the stored sect code to a localized label through exact, case-sensitive comparisons. A
     * code that is not listed, including the empty string, falls through to the no-answer string,
     * as does null.
     */
    public static String getSectLabel(AppUser user) {
        if (user.getSect() != null) {
            if (user.getSect().equals("su")) {
                return Application.getInstance().resources.getString(R.string.sunni);
            } else if (user.getSect().equals("ah")) {
                return Application.getInstance().resources.getString(R.string.ahl_e_hadith);
            } else if (user.getSect().equals("sh")) {
                return Application.getInstance().resources.getString(R.string.shia);
            } else if (user.getSect().equals("ot")) {
                return Application.getInstance().resources.getString(R.string.other);
            }
            // Reached when the value is non-null but matches none of the four codes.
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Formats positive heights with a " cm" suffix, so 170 becomes "170 cm". Zero or a negative
     * height gives the no-answer string, matching the non-zero test in the completion score for
     * every value except negatives.
     */
    public static String getHeightLabel(AppUser user) {
        if (user.getBodyHeight()
                > 0) {
            return String.format("%s cm", user.getBodyHeight());
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Recognizes six disability codes, and anything else gives no answer. Codes only have meaning
     * within their own field: "nd" here means no disability, but the same code in
     * getEducationLabel maps to no degree.
     */
    public static String getDisabilityLabel(AppUser user) {
        if (user.getDisability() != null) {
            if (user.getDisability().equals("nd")) {
                return Application.getInstance().resources.getString(R.string.no_disability);
            } else if (user.getDisability().equals("id")) {
                return Application.getInstance().resources.getString(R.string.intellectual_disability);
            } else if (user.getDisability().equals("asm")) {
                return Application.getInstance().resources.getString(R.string.autism);
            } else if (user.getDisability().equals("vis")) {
                return Application.getInstance().resources.getString(R.string.vision);
            } else if (user.getDisability().equals("pd")) {
                return Application.getInstance().resources.getString(R.string.physical_disability);
            } else if (user.getDisability().equals("md")) {
                return Application.getInstance().resources.getString(R.string.multiple_disablities);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Recognizes three complexion codes. Any other value, or null, gives the no-answer label.
     */
    public static String getSkinToneLabel(AppUser user) {
        if (user.getComplexion() != null) {
            if (user.getComplexion().equals("fa")) {
                return Application.getInstance().resources.getString(R.string.fair_skin);
            } else if (user.getComplexion().equals("br")) {
                return Application.getInstance().resources.getString(R.string.brown_skin);
            } else if (user.getComplexion().equals("bl")) {
                return Application.getInstance().resources.getString(R.string.black_skin);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Reads the hijab field but returns a strictness label from three recognized codes. The
     * explicit empty-string branch gives the same result the final fall-through would.
     */
    public static String getStrictnessLabel(AppUser user) {
        if (user.getHijab() != null) {
            if (user.getHijab().equals("")) {
                return Application.getInstance().resources.getString(R.string.profile_no_answer);
            } else if (user.getHijab().equals("vs")) {
                return Application.getInstance().resources.getString(R.string.very_strict);
            } else if (user.getHijab().equals("dnl")) {
                return Application.getInstance().resources.getString(R.string.dont_like);
            } else if (user.getHijab().equals("dogr")) {
                return Application.getInstance().resources.getString(R.string.depend_on_girl);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Prayer values are stored as whole lowercase words rather than short codes, and they must
     * match exactly. For example, "Everyday" with a capital letter falls through to no answer.
     */
    public static String getPrayerLabel(AppUser user) {
        if (user.getPrayer() != null) {
            if (user.getPrayer().equals("")) {
                return Application.getInstance().resources.getString(R.string.profile_no_answer);
            } else if (user.getPrayer().equals("everyday")) {
                return Application.getInstance().resources.getString(R.string.prayer_everyday);
            } else if (user.getPrayer().equals("never")) {
                return Application.getInstance().resources.getString(R.string.never_pray);
            } else if (user.getPrayer().equals("sometime")) {
                return Application.getInstance().resources.getString(R.string.prayer_sometimes);
            } else if (user.getPrayer().equals("usually")) {
                return Application.getInstance().resources.getString(R.string.prayer_usually);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Recognizes two codes: "oh" for only halal and "both". Empty, unknown or null values give no
     * answer.
     */
    public static String getHalalPreferenceLabel(AppUser user) {
        if (user.getHalalFood() != null) {
            if (user.getHalalFood().equals("")) {
                return Application.getInstance().resources.getString(R.string.profile_no_answer);
            } else if (user.getHalalFood().equals("oh")) {
                return Application.getInstance().resources.getString(R.string.only_halal);
            } else if (user.getHalalFood().equals("both")) {
                return Application.getInstance().resources.getString(R.string.both_halal_haram);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Recognizes five education codes. "ba" here means the bachelor level, while
     * getProfessionLabel maps the same "ba" to baker.
     */
    public static String getEducationLabel(AppUser user) {
        if (user.getEducation() != null) {
            if (user.getEducation().equals("nd")) {
                return Application.getInstance().resources.getString(R.string.no_degree);
            } else if (user.getEducation().equals("se")) {
                return Application.getInstance().resources.getString(R.string.secondary_level);
            } else if (user.getEducation().equals("ba")) {
                return Application.getInstance().resources.getString(R.string.bachelor_level);
            } else if (user.getEducation().equals("ma")) {
                return Application.getInstance().resources.getString(R.string.master_leve);
            } else if (user.getEducation().equals("do")) {
                return Application.getInstance().resources.getString(R.string.doctor_level);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Walks one long chain of exact, case-sensitive comparisons, so the first match wins and
     * unknown codes fall through to no answer. A new profession needs both a string resource and a
     * branch here. The no-answer code must stay "na" for the completion score to keep treating it
     * as unfilled.
     */
    public static String getProfessionLabel(AppUser user) {
        if (user.getProfession() != null) {
            // The value is read once into a local variable, so the chain below does not call the
            // getter for every comparison.
            String profession = user.getProfession();
            if (profession.equals("na")) {
                return Application.getInstance().resources.getString(R.string.profile_no_answer);
            } else if (profession.equals("acc")) {
                return Application.getInstance().resources.getString(R.string.pro_accountant);
            } else if (profession.equals("ac")) {
                return Application.getInstance().resources.getString(R.string.actor);
            } else if (profession.equals("actr")) {
                return Application.getInstance().resources.getString(R.string.actuary);
            } else if (profession.equals("admnemp")) {
                return Application.getInstance().resources.getString(R.string.administration_employee);
            } else if (profession.equals("admnpro")) {
                return Application.getInstance().resources.getString(R.string.administration_professional);
            } else if (profession.equals("adpro")) {
                return Application.getInstance().resources.getString(R.string.advertising_professional);
            } else if (profession.equals("ahost")) {
                return Application.getInstance().resources.getString(R.string.air_hostess);
            } else if (profession.equals("al")) {
                return Application.getInstance().resources.getString(R.string.alim);
            } else if (profession.equals("arch")) {
                return Application.getInstance().resources.getString(R.string.architect);
            } else if (profession.equals("afe")) {
                return Application.getInstance().resources.getString(R.string.armed_forces_employee);
            } else if (profession.equals("art")) {
                return Application.getInstance().resources.getString(R.string.artist);
            } else if (profession.equals("audls")) {
                return Application.getInstance().resources.getString(R.string.audiologist);
            } else if (profession.equals("aud")) {
                return Application.getInstance().resources.getString(R.string.auditor);
            } else if (profession.equals("aut")) {
                return Application.getInstance().resources.getString(R.string.author);
            } else if (profession.equals("ba")) {
                return Application.getInstance().resources.getString(R.string.baker);
            } else if (profession.equals("bkem")) {
                return Application.getInstance().resources.getString(R.string.banking_employee);
            } else if (profession.equals("beau")) {
                return Application.getInstance().resources.getString(R.string.beautician);
            } else if (profession.equals("bio/bot")) {
                return Application.getInstance().resources.getString(R.string.biologist);
            } else if (profession.equals("busm")) {
                return Application.getInstance().resources.getString(R.string.business_man);
            } else if (profession.equals("catw")) {
                return Application.getInstance().resources.getString(R.string.catering_worker);
            } else if (profession.equals("chacc")) {
                return Application.getInstance().resources.getString(R.string.charted_accountant);
            } else if (profession.equals("chasur")) {
                return Application.getInstance().resources.getString(R.string.charted_surveyor);
            } else if (profession.equals("ch")) {
                return Application.getInstance().resources.getString(R.string.chef);
            } else if (profession.equals("chir")) {
                return Application.getInstance().resources.getString(R.string.chiropodist);
            } else if (profession.equals("cvleng")) {
                return Application.getInstance().resources.getString(R.string.civil_engineer);
            } else if (profession.equals("cvlsremp")) {
                return Application.getInstance().resources.getString(R.string.civil_service_employee);
            } else if (profession.equals("clrofl")) {
                return Application.getInstance().resources.getString(R.string.clerical_official);
            } else if (profession.equals("complt")) {
                return Application.getInstance().resources.getString(R.string.commercial_pilot);
            } else if (profession.equals("cmpoff")) {
                return Application.getInstance().resources.getString(R.string.compliance_officer);
            } else if (profession.equals("cmpprfnl")) {
                return Application.getInstance().resources.getString(R.string.computer_professional);
            } else if (profession.equals("cnsemp")) {
                return Application.getInstance().resources.getString(R.string.construction_employee);
            } else if (profession.equals("cnslt")) {
                return Application.getInstance().resources.getString(R.string.consultant);
            } else if (profession.equals("cntr")) {
                return Application.getInstance().resources.getString(R.string.contractor);
            } else if (profession.equals("cnslr")) {
                return Application.getInstance().resources.getString(R.string.counsellor);
            } else if (profession.equals("cstsrprdr")) {
                return Application.getInstance().resources.getString(R.string.costumer_service_provider);
            } else if (profession.equals("dtanlst")) {
                return Application.getInstance().resources.getString(R.string.data_analyst);
            } else if (profession.equals("dtsntst")) {
                return Application.getInstance().resources.getString(R.string.data_scientist);
            } else if (profession.equals("dfncemp")) {
                return Application.getInstance().resources.getString(R.string.defense_employee);
            } else if (profession.equals("dntst")) {
                return Application.getInstance().resources.getString(R.string.dentist);
            } else if (profession.equals("dsnr")) {
                return Application.getInstance().resources.getString(R.string.designer);
            } else if (profession.equals("dplmt")) {
                return Application.getInstance().resources.getString(R.string.diplomat);
            } else if (profession.equals("drctr")) {
                return Application.getInstance().resources.getString(R.string.director);
            } else if (profession.equals("dctr")) {
                return Application.getInstance().resources.getString(R.string.doctor);
            } else if (profession.equals("drvr")) {
                return Application.getInstance().resources.getString(R.string.driver);
            } else if (profession.equals("dtct")) {
                return Application.getInstance().resources.getString(R.string.detective);
            } else if (profession.equals("ecnm")) {
                return Application.getInstance().resources.getString(R.string.economist);
            } else if (profession.equals("edtr")) {
                return Application.getInstance().resources.getString(R.string.editor);
            } else if (profession.equals("elctr")) {
                return Application.getInstance().resources.getString(R.string.electrician);
            } else if (profession.equals("eng")) {
                return Application.getInstance().resources.getString(R.string.engineer);
            } else if (profession.equals("entprfsnl")) {
                return Application.getInstance().resources.getString(R.string.entertainment_professional);
            } else if (profession.equals("entpre")) {
                return Application.getInstance().resources.getString(R.string.entrepreneur);
            } else if (profession.equals("evntmng")) {
                return Application.getInstance().resources.getString(R.string.event_manager);
            } else if (profession.equals("exctv")) {
                return Application.getInstance().resources.getString(R.string.executive);
            } else if (profession.equals("fctrwrkr")) {
                return Application.getInstance().resources.getString(R.string.factory_worker);
            } else if (profession.equals("frmr")) {
                return Application.getInstance().resources.getString(R.string.farmer);
            } else if (profession.equals("fshndsnr")) {
                return Application.getInstance().resources.getString(R.string.fashion_designer);
            } else if (profession.equals("fncprf")) {
                return Application.getInstance().resources.getString(R.string.finance_professional);
            } else if (profession.equals("firsrvc")) {
                return Application.getInstance().resources.getString(R.string.fire_service);
            } else if (profession.equals("govoff")) {
                return Application.getInstance().resources.getString(R.string.government_official);
            } else if (profession.equals("gmr")) {
                return Application.getInstance().resources.getString(R.string.gamer);
            } else if (profession.equals("hlcrpro")) {
                return Application.getInstance().resources.getString(R.string.health_care_professional);
            } else if (profession.equals("hmmkr")) {
                return Application.getInstance().resources.getString(R.string.home_maker);
            } else if (profession.equals("harpro")) {
                return Application.getInstance().resources.getString(R.string.hotel_professional);
            } else if (profession.equals("hrpro")) {
                return Application.getInstance().resources.getString(R.string.hr_professional);
            } else if (profession.equals("im")) {
                return Application.getInstance().resources.getString(R.string.imam);
            } else if (profession.equals("insemp")) {
                return Application.getInstance().resources.getString(R.string.insurance_employee);
            } else if (profession.equals("intdsnr")) {
                return Application.getInstance().resources.getString(R.string.interior_designer);
            } else if (profession.equals("intpr")) {
                return Application.getInstance().resources.getString(R.string.interpreter);
            } else if (profession.equals("iteng")) {
                return Application.getInstance().resources.getString(R.string.it_engineer);
            } else if (profession.equals("jrnlst")) {
                return Application.getInstance().resources.getString(R.string.journalist);
            } else if (profession.equals("lwr")) {
                return Application.getInstance().resources.getString(R.string.lawyer);
            } else if (profession.equals("lctr")) {
                return Application.getInstance().resources.getString(R.string.lecturer);
            } else if (profession.equals("lglemp")) {
                return Application.getInstance().resources.getString(R.string.legal_employee);
            } else if (profession.equals("mngr")) {
                return Application.getInstance().resources.getString(R.string.manager);
            } else if (profession.equals("mrktpro")) {
                return Application.getInstance().resources.getString(R.string.marketing_professional);
            } else if (profession.equals("mech")) {
                return Application.getInstance().resources.getString(R.string.mechanic);
            } else if (profession.equals("mdpro")) {
                return Application.getInstance().resources.getString(R.string.media_professional);
            } else if (profession.equals("mdtr")) {
                return Application.getInstance().resources.getString(R.string.mediator);
            } else if (profession.equals("medpro")) {
                return Application.getInstance().resources.getString(R.string.medical_professional);
            } else if (profession.equals("mdwf")) {
                return Application.getInstance().resources.getString(R.string.midwife);
            } else if (profession.equals("mus")) {
                return Application.getInstance().resources.getString(R.string.musician);
            } else if (profession.equals("navemp")) {
                return Application.getInstance().resources.getString(R.string.navy_employee);
            } else if (profession.equals("nrs")) {
                return Application.getInstance().resources.getString(R.string.nurse);
            } else if (profession.equals("optcn")) {
                return Application.getInstance().resources.getString(R.string.optician);
            } else if (profession.equals("prmdc")) {
                return Application.getInstance().resources.getString(R.string.paramedic);
            } else if (profession.equals("phrmst")) {
                return Application.getInstance().resources.getString(R.string.pharmacist);
            } else if (profession.equals("physthrpst")) {
                return Application.getInstance().resources.getString(R.string.physiotherapist);
            } else if (profession.equals("plt")) {
                return Application.getInstance().resources.getString(R.string.pilot);
            } else if (profession.equals("plm")) {
                return Application.getInstance().resources.getString(R.string.plumber);
            } else if (profession.equals("plcemp")) {
                return Application.getInstance().resources.getString(R.string.police_employee);
            } else if (profession.equals("pltcn")) {
                return Application.getInstance().resources.getString(R.string.politician);
            } else if (profession.equals("pltemp")) {
                return Application.getInstance().resources.getString(R.string.politics_employee);
            } else if (profession.equals("prf")) {
                return Application.getInstance().resources.getString(R.string.professor);
            } else if (profession.equals("prpemp")) {
                return Application.getInstance().resources.getString(R.string.property_employee);
            } else if (profession.equals("psycho")) {
                return Application.getInstance().resources.getString(R.string.psychologist);
            } else if (profession.equals("pblsh")) {
                return Application.getInstance().resources.getString(R.string.publishing);
            } else if (profession.equals("restpro")) {
                return Application.getInstance().resources.getString(R.string.real_estate_professional);
            } else if (profession.equals("regldr")) {
                return Application.getInstance().resources.getString(R.string.religious_leader);
            } else if (profession.equals("rschr")) {
                return Application.getInstance().resources.getString(R.string.researcher);
            } else if (profession.equals("rtlpro")) {
                return Application.getInstance().resources.getString(R.string.retail_professional);
            } else if (profession.equals("slsemp")) {
                return Application.getInstance().resources.getString(R.string.sales_employee);
            } else if (profession.equals("sntst")) {
                return Application.getInstance().resources.getString(R.string.scientist);
            } else if (profession.equals("scrtyemp")) {
                return Application.getInstance().resources.getString(R.string.security_employee);
            } else if (profession.equals("sclwrkr")) {
                return Application.getInstance().resources.getString(R.string.social_worker);
            } else if (profession.equals("sprt")) {
                return Application.getInstance().resources.getString(R.string.sportsman);
            } else if (profession.equals("std")) {
                return Application.getInstance().resources.getString(R.string.student);
            } else if (profession.equals("tchr")) {
                return Application.getInstance().resources.getString(R.string.teacher);
            } else if (profession.equals("tech")) {
                return Application.getInstance().resources.getString(R.string.technician);
            } else if (profession.equals("thrpst")) {
                return Application.getInstance().resources.getString(R.string.therapist);
            } else if (profession.equals("tr")) {
                return Application.getInstance().resources.getString(R.string.trainer);
            } else if (profession.equals("trnsl")) {
                return Application.getInstance().resources.getString(R.string.translator);
            } else if (profession.equals("trvlemp")) {
                return Application.getInstance().resources.getString(R.string.travel_employee);
            } else if (profession.equals("unemp")) {
                return Application.getInstance().resources.getString(R.string.unemployed_person);
            } else if (profession.equals("vtrdoc")) {
                return Application.getInstance().resources.getString(R.string.veterinary_doctor);
            } else if (profession.equals("volntr")) {
                return Application.getInstance().resources.getString(R.string.volunteer);
            } else if (profession.equals("wrtr")) {
                return Application.getInstance().resources.getString(R.string.writer);
            } else if (profession.equals("zlgst")) {
                return Application.getInstance().resources.getString(R.string.zoologist);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Recognizes four marital-status codes. An empty string, an unknown code or null gives the
     * no-answer label.
     */
    public static String getMaritalStatusLabel(AppUser user) {
        if (user.getRelationship() != null) {
            if (user.getRelationship().equals("")) {
                return Application.getInstance().resources.getString(R.string.profile_no_answer);
            } else if (user.getRelationship().equals("sl")) {
                return Application.getInstance().resources.getString(R.string.signle);
            } else if (user.getRelationship().equals("mr")) {
                return Application.getInstance().resources.getString(R.string.married);
            } else if (user.getRelationship().equals("drc")) {
                return Application.getInstance().resources.getString(R.string.divorced);
            } else if (user.getRelationship().equals("se")) {
                return Application.getInstance().resources.getString(R.string.separated);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Recognizes three marriage-plan codes. All other values give the no-answer label.
     */
    public static String getMarriagePlanLabel(AppUser user) {
        if (user.getMarriagePlan() != null) {
            if (user.getMarriagePlan().equals("mway")) {
                return Application.getInstance().resources.getString(R.string.marriage_in_year);
            } else if (user.getMarriagePlan().equals("mw12y")) {
                return Application.getInstance().resources.getString(R.string.marriage_in_2_years);
            } else if (user.getMarriagePlan().equals("mi3y")) {
                return Application.getInstance().resources.getString(R.string.marriage_in_3_year);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Maps four income codes to band labels held in string resources. Unknown codes or null give
     * no answer.
     */
    public static String getIncomeLabel(AppUser user) {
        if (user.getIncome() != null) {
            if (user.getIncome().equals("i1")) {
                return Application.getInstance().resources.getString(R.string.i200_500);
            } else if (user.getIncome().equals("i2")) {
                return Application.getInstance().resources.getString(R.string.i500_1000);
            } else if (user.getIncome().equals("i3")) {
                return Application.getInstance().resources.getString(R.string.i1000_5000);
            } else if (user.getIncome().equals("ia")) {
                return Application.getInstance().resources.getString(R.string.above_5000);
            }
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        } else {
            return Application.getInstance().resources.getString(R.string.profile_no_answer);
        }
    }

    /**
     * Builds a new list on every call, with codes in the order en, ar, fr, hi, in, tr, zh. Each
     * display name is read from resources at call time, so it follows the current app locale.
     * Callers may change the returned list freely.
     */
    public static ArrayList<Language> getLanguageOptions() {
        ArrayList<Language> languages = new ArrayList<>();
        Language ur = new Language();
        ur.name = Application.getInstance().resources.getString(R.string.lang_ar);
        ur.code = "ar";
        languages.add(ur);
        Language fr = new Language();
        fr.name = Application.getInstance().resources.getString(R.string.lang_fr);
        fr.code = "fr";
        languages.add(fr);
        Language hi = new Language();
        hi.name = Application.getInstance().resources.getString(R.string.lang_hi);
        hi.code = "hi";
        languages.add(hi);
        Language in = new Language();
        in.name = Application.getInstance().resources.getString(R.string.lang_in);
        in.code = "in";
        languages.add(in);
        Language tr = new Language();
        tr.name = Application.getInstance().resources.getString(R.string.lang_tr);
        tr.code = "tr";
        languages.add(tr);
        Language zh = new Language();
        zh.name = Application.getInstance().resources.getString(R.string.lang_zh);
        zh.code = "zh";
        languages.add(zh);
        Language en = new Language();
        en.name = Application.getInstance().resources.getString(R.string.lang_en);
        en.code = "en";
        // English is created last but inserted at index 0, which shifts the other six entries
        // along so that it heads the list.
        languages.add(0, en);
        return languages;
    }

    /////// Utility functions ///////


    public static Date getWeekAgoDate() {
        // Calendar arithmetic rolls over month and year boundaries, so three days into a month
        // this lands in the previous month. The current time of day is kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        cal.add(Calendar.DATE, -7);
        return cal.getTime();
    }

    /**
     * Converts density-independent pixels using the application's display metrics, and the cast
     * truncates. For example, 16 dp at density 2.75 is 44.0, giving 44, and 15 dp gives 41.25,
     * giving 41.
     */
    public static int dipToPx(int dp) {
        DisplayMetrics displayMetrics = Application.getInstance().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * nextInt(999999999) returns 0 to 999999998, so results range from 1000000000 to 1999999998.
     * Every result therefore has ten digits and stays below Integer.MAX_VALUE, so the addition
     * never overflows. A new Random is made on each call, and nothing checks that an id was not
     * issued before.
     */
    public static int generateRandomId() {
        Random r = new Random();
        return r.nextInt(999999999) + 1000000000;
    }

    /**
     * Reads actionBarSize from the application's theme, not from an activity theme, so an
     * activity-specific action bar style is not reflected. The default passed to getDimension
     * makes the result 0 when the attribute is missing.
     */
    public static int getActionBarHeight() {
        int result = 0;
        TypedArray array = Application.getInstance().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        result = (int) array.getDimension(0, 0);
        // recycle returns the TypedArray to the framework's pool, so the value is copied into
        // result first and the array is not touched afterwards.
        array.recycle();
        return result;
    }

    /**
     * Works like getActionBarHeight for any attribute id. res must be an attribute (R.attr)
     * because it is resolved against the theme, and an unresolved attribute yields 0.
     */
    public static int getThemeDimension(int res) {
        int result = 0;
        TypedArray array = Application.getInstance().getTheme().obtainStyledAttributes(new int[]{res});
        result = (int) array.getDimension(0, 0);

        array.recycle();
        return result;
    }

    /**
     * Despite its name, this resolves a color resource id (R.color), not a theme attribute.
     * ContextCompat.getColor throws Resources.NotFoundException for an unknown id.
     */
    public static int getThemeColor(Context context, int res) {
        return ContextCompat.getColor(context, res);
    }

    /**
     * Calendar.getInstance() already holds the current moment, so no setTime is needed. A negative
     * days value gives a past date and 0 gives now.
     */
    public static Date getDateDaysFromNow(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /**
     * Age in whole years: the year difference, minus one if today's month and day come before the
     * birth month and day.
     */
    public static int getAge(Date dateOfBirth) {
        Calendar born = Calendar.getInstance();
        born.setTime(dateOfBirth);
        Calendar now = Calendar.getInstance();
        born.set(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        // The raw year difference comes first and is reduced by one below if this year's birthday
        // has not arrived yet.
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Because && binds tighter than ||, this reads as "birth month still ahead, or same month
        // with the birth day still ahead". Example: a year difference of 24, today on day 10 and a
        // birth day of 15 in the same month gives 23, while on day 15 itself the age stays 24.
        // Both calendars use the default time zone.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    public static String formatDate(Date date) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe and
        // cannot be shared. The pattern gives a two-digit day, a two-digit month and a four-digit
        // year separated by slashes, and the default locale decides which digit characters are
        // used.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return dateFormatter.format(date);

    }

    /**
     * Uses the first source that is not empty: the "city" field, then the location string, then a
     * reverse geocode of the stored geopoint. It returns "" when no source produces a value.
     * Example: no city and a location of "null,Springfield" gives "Springfield".
     */
    public static String getCityName(AppUser appUser) {
        // Reads the field twice, once to test it for null and once to take its value, and replaces
        // a missing field with "".
        String cityName = appUser.getString("city") != null ? appUser.getString("city") : "";
        if (!cityName.isEmpty()) {
            cityName = appUser.getString("city") != null ? appUser.getString("city") : "";
            // replaceAll treats "null" as a regular expression without special characters, so
            // every occurrence of those four letters is removed, wherever it appears in the text.
            cityName = cityName.replaceAll("null", "");
        } else if (!appUser.getLocation().isEmpty()) {
            // Only the "null," pattern including its comma is removed here, so "null" without a
            // following comma stays in the result.
            cityName = appUser.getLocation().replaceAll("null,", "");
        } else if (appUser.getGeoPoint() != null) {
            // The default locale makes the returned locality use the device language.
            // getFromLocation runs synchronously on the calling thread and may need the network.
            Geocoder geocoder = new Geocoder(Application.getInstance().getApplicationContext(), Locale.getDefault());
            try {
                if (appUser.getGeoPoint() == null) {
                    return "";
                }
                // Requests at most one result, so only the best match is considered.
                List<Address> addresses = geocoder.getFromLocation(appUser.getGeoPoint().getLatitude(), appUser.getGeoPoint().getLongitude(), 1);
                // An empty result list leaves cityName as "". Address.getLocality may itself be
                // null, and in that case null is what this method returns.
                if (addresses.size() > 0) {
                    cityName = addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cityName;
    }

    /**
     * Reports true for a network that is connected or still connecting, and false when the
     * connectivity service or the active network is missing. It checks the network state only, not
     * whether the internet is actually reachable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * A plain launch with no extras or flags, so the calling activity stays on the back stack
     * underneath.
     */
    public static void startActivity(Activity activity, Class<?> c) {
        Intent intent = new Intent(activity, c);
        activity.startActivity(intent);
    }

    /**
     * Adds one string extra, which the started activity reads with getStringExtra using the same
     * key.
     */
    public static void startActivityWithExtra(Activity activity, Class<?> c, String key, String value) {
        Intent intent = new Intent(activity, c);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    /**
     * Starts nextActivity in a fresh task and closes the caller, so Back cannot return to any
     * earlier screen.
     */
    public static void startActivityAndFinish(Activity activity, Class<?> nextActivity) {
        Intent intent = new Intent(activity, nextActivity);
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they clear every activity
        // in the existing task before nextActivity starts as its new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // finish closes the calling activity explicitly, in addition to the task clearing done by
        // the flags.
        activity.finish();
    }

    /**
     * Appends every country returned by ParseCallbacks.loadCountries to allCountries. After each
     * single addition it points the adapter at that same list and notifies it, so the adapter
     * refreshes once per country. Entries already in the list are kept, so a second call adds
     * every country a second time.
     */
    public static void loadCountryCodes(Context context, List<Country> allCountries, CountryAdapter adapter) {
        for (Country country : ParseCallbacks.loadCountries(context)) {
            allCountries.add(country);
            adapter.countries = allCountries;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the latest progress dialog with cancel(), which runs any cancel listener before
     * dismissing it. No activity is checked here, and nothing happens when there is no dialog or
     * it is already hidden.
     */
    public static void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            // The inner layout is hidden as well, so both views end up in the same hidden state.
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works like cancelProgressDialog but dismisses without the cancel callback. It does nothing
     * when the activity is null or already finishing, so the dialog is not dismissed from a window
     * that is being torn down.
     */
    public static void dismissProgressDialog(Activity activity) {
        if (activity == null)
            return;
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes a new dialog on every call and stores it in the static fields, replacing any earlier
     * reference without hiding that dialog. Callers should hide a previous dialog first, because
     * the hide methods can no longer reach it. cancelable controls whether Back closes the dialog.
     */
    public static void showProgressDialog(Activity activity, boolean cancelable) {
        progressDialog = new Dialog(activity);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progress_layout);
        progressDialog.setCancelable(cancelable);
        // Assigned before the dialog is shown, so the hide methods always find the layout set
        // whenever the dialog is showing.
        progressLayout = progressDialog.findViewById(R.id.progress);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that only the width and height change.
        // requireNonNull throws if the dialog has no window.
        layoutParams.copyFrom(Objects.requireNonNull(progressDialog.getWindow()).getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The finishing check prevents showing a dialog on an activity that is closing.
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
            // The wrap-content size is applied to the window once it is showing.
            progressDialog.getWindow().setAttributes(layoutParams);
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.setAlpha(1);

            // Handlers made with the no-argument constructor bind to the calling thread's Looper,
            // so this method must run on a thread that has one, normally the main thread.
            Handler handler = new Handler();
            Handler delay = new Handler();
            // After 999999999 ms, about 11.6 days, this posts a further 300 ms delay that calls
            // cancelProgressDialog. Within any normal session, hiding the dialog is left to the
            // callers.
            handler.postDelayed(() ->
                    new Handler().postDelayed(ProfileUtils::cancelProgressDialog, 300)
                , 999999999);

            delay.postDelayed(() -> {

            }, 1000000399);
        }
    }


    /**
     * Builds a long toast from the exit_layout view holding the given message. Errors get the
     * cross icon on a red card, and other messages get the outline icon on a green card. The toast
     * uses the application context, while the activity's inflater builds the view.
     */
    public static void showStatusToast(Activity activity, String message, boolean isError) {
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        // The view is inflated with a null parent, so the root's layout attributes are not
        // resolved against a container.
        View view = activity.getLayoutInflater().inflate(R.layout.exit_layout, null);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(message);
        if (isError) {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.cross);
            ((CardView) view.findViewById(R.id.parent_view)).setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
        } else {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_error_outline_white_24dp);
            ((CardView) view.findViewById(R.id.parent_view)).setCardBackgroundColor(activity.getResources().getColor(R.color.green_600));
        }
        toast.setView(view);
        toast.show();
    }

    /**
     * Uses the same layout as showStatusToast, with a fixed no-connection message, a cloud-off
     * icon and a red card.
     */
    public static void showNoInternetToast(Activity activity) {
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        View view = activity.getLayoutInflater().inflate(R.layout.exit_layout, null);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(R.string.not_internet_connection);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_cloud_off_white_24dp);
        ((CardView) view.findViewById(R.id.parent_view)).setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
        toast.setView(view);
        toast.show();
    }

    /**
     * Handles a double press to exit. The first call sets exitPending and shows a hint, and a
     * second call within 2000 ms finishes the activity. Even the call that finishes still shows
     * the toast and posts a reset. Example: presses at 0 s and 1.5 s close the activity, while
     * presses at 0 s and 2.5 s only show the hint again.
     */
    public static void showPressAgainToExit(Activity activity) {
        if (exitPending) {
            activity.finish();
        }
        // Set after the check, so the first press only arms the flag and never finishes the
        // activity.
        exitPending = true;
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        View view = activity.getLayoutInflater().inflate(R.layout.exit_layout, null);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(R.string.login_press_again);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_exit_to_app_white_24dp);
        ((CardView) view.findViewById(R.id.parent_view)).setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
        toast.setView(view);
        toast.show();

        long delay = 2000;
        Handler handler = new Handler();
        // Each call posts its own reset 2000 ms later on the calling thread's Looper.
        handler.postDelayed(() -> exitPending = false, delay);

    }

    /**
     * Removes the "user" key from this device's installation, saves it in the background and
     * leaves the "global" push channel. Neither background operation's result is observed.
     */
    public static void unsubscribeFromGlobal() {
        ParseInstallation.getCurrentInstallation().remove("user");
        ParseInstallation.getCurrentInstallation().saveInBackground();
        ParsePush.unsubscribeInBackground("global");
    }

    /**
     * Links the installation and the user in both directions. The installation gets the user
     * pointer and a sender id from a string resource, and the user gets the installation pointer.
     * Each object is saved in the background after its put, and then the device subscribes to
     * "global". None of the asynchronous results are checked.
     */
    public static void subscribeToGlobal(AppUser user) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("user", user);
        String senderId = Application.getInstance().getApplicationContext().getString(R.string.gcm_sender_id);
        installation.put("GCMSenderId", senderId);
        installation.saveInBackground();
        user.put("installation", installation);
        user.saveInBackground();
        ParsePush.subscribeInBackground("global");
    }

    /**
     * Loads one photo into the view, center-cropped, with a theme color as placeholder and error
     * image. It uses the photo at avatarPosition, or photo 0 when the position is past the end:
     * with 3 photos, position 3 loads photo 0 and position 1 loads photo 1. With no photos, the
     * color is set on the view directly without going through Glide.
     */
    public static void loadProfileImageSimple(AppUser user, ImageView imageView) {
        // The placeholder color is resolved from resources on every call; the other loaders below
        // do the same.
        int bgColor = ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.highlight_light_ripple);
        ColorDrawable bgPlaceholder = new ColorDrawable(bgColor);
        if (user.getPhotos() != null && user.getPhotos().size() > 0) {
            if (user.getPhotos().size() <= user.getAvatarPosition()) {
                Glide.with(Application.getInstance().getApplicationContext()).load(user.getPhotos().get(0).getUrl())
                        .placeholder(bgPlaceholder)
                        .centerCrop()
                        .error(bgPlaceholder)
                        .into(imageView);
            } else {
                Glide.with(Application.getInstance().getApplicationContext()).load(user.getPhotos().get(user.getAvatarPosition()).getUrl())
                        .placeholder(bgPlaceholder)
                        .centerCrop()
                        .error(bgPlaceholder)
                        .into(imageView);
            }
        } else {
            imageView.setImageDrawable(bgPlaceholder);
        }
    }


    /**
     * Sets the rounding radius first so both branches use it. A null url loads the launcher icon
     * by resource id. Any other url is loaded with no placeholder, error image or crop.
     */
    public static void loadAvatar(RoundedImage profileImage, String url) {
        profileImage.setRoundedRadius(35);
        if (url == null) {
            RequestManager requestManager = Glide.with(Application.getInstance().getApplicationContext());
            Integer launcherIcon = R.mipmap.ic_launcher;
            RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
            // load(Integer) signs the request with the app version and the night mode
            // (AndroidResourceSignature), so a cached icon differs between app builds and themes.
            requestBuilder.load(launcherIcon).into(profileImage);
        } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(Application.getInstance().getApplicationContext()).asDrawable();
            requestBuilder.load(url).into(profileImage);
        }
    }

    /**
     * Uses the same index rule as loadProfileImageSimple, cropped to a circle, but sets no
     * placeholder or error image for the photo loads. With no photos, the plain color drawable
     * itself goes through Glide with circleCrop.
     */
    public static void loadProfileImage(ImageView imageView, AppUser currentUser) {
        int bgColor = ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.highlight_light_ripple);
        ColorDrawable bgPlaceholder = new ColorDrawable(bgColor);
        if (currentUser.getPhotos() != null && currentUser.getPhotos().size() > 0) {
            if (currentUser.getPhotos().size() <= currentUser.getAvatarPosition()) {
                Glide.with(Application.getInstance().getApplicationContext()).load(currentUser.getPhotos().get(0).getUrl())
                        .circleCrop()
                        .into(imageView);
            } else {
                Glide.with(Application.getInstance().getApplicationContext()).load(currentUser.getPhotos().get(currentUser.getAvatarPosition()).getUrl())
                        .circleCrop()
                        .into(imageView);
            }
        } else {
            Glide.with(Application.getInstance().getApplicationContext()).load(bgPlaceholder).circleCrop().into(imageView);
        }
    }

    /**
     * Loads the url center-cropped with the theme color as placeholder and error image. For a null
     * url, Glide reports a failed load and shows the error image, which here is the same color.
     */
    public static void loadAvatarUrl(String url, RoundedImage profileImage) {
        int bgColor = ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.highlight_light_ripple);
        ColorDrawable bgPlaceholder = new ColorDrawable(bgColor);
        RequestBuilder<Drawable> requestBuilder = Glide.with(Application.getInstance().getApplicationContext()).asDrawable();
        requestBuilder
                .load(url)
                .placeholder(bgPlaceholder)
                .centerCrop()
                .error(bgPlaceholder)
                .into(profileImage);
    }

    /**
     * Uses the same index rule as loadProfileImageSimple, with a circular crop. dontAnimate shows
     * the result without a fade. A null user, a null list or an empty list all load the bare color
     * drawable, with no transformation.
     */
    public static void loadProfileImageAlt(AppUser user, ImageView imageView) {
        int bgColor = ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.highlight_light_ripple);
        ColorDrawable bgPlaceholder = new ColorDrawable(bgColor);
        if (user != null && user.getPhotos() != null && user.getPhotos().size() > 0) {
            if (user.getPhotos().size() <= user.getAvatarPosition()) {
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(user.getPhotos().get(0).getUrl())
                        .placeholder(bgPlaceholder)
                        .centerCrop()
                        .circleCrop()
                        .dontAnimate()
                        .error(bgPlaceholder)
                        .into(imageView);
            } else {
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(user.getPhotos().get(user.getAvatarPosition()).getUrl())
                        .placeholder(bgPlaceholder)
                        .centerCrop()
                        .circleCrop()
                        .dontAnimate()
                        .error(bgPlaceholder)
                        .into(imageView);
            }
        } else {
            Glide.with(Application.getInstance().getApplicationContext())
                    .load(bgPlaceholder)
                    .into(imageView);
        }
    }

    /**
     * Same logic as loadProfileImageAlt, but the target is a RoundedImage, so the circle-cropped
     * image is drawn inside that view.
     */
    public static void loadRoundedAvatar(AppUser user, RoundedImage imageView) {
        int bgColor = ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.highlight_light_ripple);
        ColorDrawable bgPlaceholder = new ColorDrawable(bgColor);
        if (user != null && user.getPhotos() != null && user.getPhotos().size() > 0) {
            if (user.getPhotos().size() <= user.getAvatarPosition()) {
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(user.getPhotos().get(0).getUrl())
                        .placeholder(bgPlaceholder)
                        .centerCrop()
                        .circleCrop()
                        .dontAnimate()
                        .error(bgPlaceholder)
                        .into(imageView);
            } else {
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(user.getPhotos().get(user.getAvatarPosition()).getUrl())
                        .placeholder(bgPlaceholder)
                        .centerCrop()
                        .circleCrop()
                        .dontAnimate()
                        .error(bgPlaceholder)
                        .into(imageView);
            }
        } else {
            Glide.with(Application.getInstance().getApplicationContext())
                    .load(bgPlaceholder)
                    .into(imageView);
        }
    }

    /**
     * Loads the avatar at the saved position, with a fallback to the first photo. Any exception
     * raised while doing so is swallowed, so the view may be left unchanged.
     */
    public static void loadCircleAvatar(AppUser user, CircleImageView imageView) {
        try {
            int bgColor = ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.highlight_light_ripple);
            ColorDrawable bgPlaceholder = new ColorDrawable(bgColor);
            if (user.getPhotos() != null && user.getPhotos().size() > 0) {
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(user.getPhotos().get(user.getPhotos().size() <= user.getAvatarPosition() ? 0 : user.getAvatarPosition()).getUrl())
                        .placeholder(bgPlaceholder)
                        .centerCrop()
                        .circleCrop()
                        .dontAnimate()
                        .error(bgPlaceholder)
                        .into(imageView);
            } else {
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(bgPlaceholder)
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Produces the same images as loadProfileImageAlt. Each missing-data case, a null user, a null
     * list or an empty list, has its own branch, and all three load the plain color drawable.
     */
    public static void loadProfileThumbnail(AppUser user, ImageView imageView) {
        int bgColor = ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.highlight_light_ripple);
        ColorDrawable bgPlaceholder = new ColorDrawable(bgColor);
        if (user != null) {
            if (user.getPhotos() != null) {
                if (user.getPhotos().size() > 0) {
                    if (user.getPhotos().size() <= user.getAvatarPosition()) {

                        Glide.with(Application.getInstance().getApplicationContext())
                                .load(user.getPhotos().get(0).getUrl())
                                .placeholder(bgPlaceholder)
                                .centerCrop()
                                .circleCrop()
                                .dontAnimate()
                                .error(bgPlaceholder)
                                .into(imageView);
                    } else {
                        Glide.with(Application.getInstance().getApplicationContext())
                                .load(user.getPhotos().get(user.getAvatarPosition()).getUrl())
                                .placeholder(bgPlaceholder)
                                .centerCrop()
                                .circleCrop()
                                .dontAnimate()
                                .error(bgPlaceholder)
                                .into(imageView);
                    }
                } else {
                    Glide.with(Application.getInstance().getApplicationContext())
                            .load(bgPlaceholder)
                            .into(imageView);
                }
            } else {
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(bgPlaceholder)
                        .into(imageView);
            }
        } else {
            Glide.with(Application.getInstance().getApplicationContext())
                    .load(bgPlaceholder)
                    .into(imageView);
        }
    }

    /**
     * Sets side and top margins on the ad banner container, then switches between a loading state
     * and a content state. hideAdBanner shows the shimmer and hides the content, divider view and
     * ad layout. Otherwise, progressStatus shows the content and stops the shimmer. When both are
     * false, only the margins change.
     */
    public static void updateEncounterLayout(boolean hideAdBanner, boolean progressStatus, boolean hideDivider, LinearLayout adBannerLayout, View view, ShimmerFrameLayout shimmerFrameLayout, NestedScrollView scrollView, RelativeLayout adLayout) {
        // The cast requires the parent to give the layout MarginLayoutParams, and throws
        // ClassCastException otherwise. The params object is edited in place, so the new margins
        // apply at the next layout pass.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) adBannerLayout.getLayoutParams();
        mlp.topMargin = ProfileUtils.getActionBarHeight();
        mlp.rightMargin = (int) Application.getInstance().getResources().getDimension(R.dimen.encounters_card_margin);
        mlp.leftMargin = (int) Application.getInstance().getResources().getDimension(R.dimen.encounters_card_margin);
        // hideAdBanner takes priority over progressStatus when both are true.
        if (hideAdBanner) {
            mlp.bottomMargin = ProfileUtils.getActionBarHeight();
            view.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            // Marks the shimmer as shown without starting it; the next line starts it.
            shimmerFrameLayout.showShimmer(false);
            shimmerFrameLayout.startShimmer();
            shimmerFrameLayout.invalidate();
        } else if (progressStatus) {
            scrollView.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            // With hideDivider true, the bottom margin is half the action bar height and the
            // divider view is shown. Example: a 168 px action bar gives 84 px. Otherwise the
            // margin is the full 168 px and the view is hidden.
            if (hideDivider) {
                mlp.bottomMargin = ProfileUtils.getActionBarHeight() / 2;
                view.setVisibility(View.VISIBLE);
            } else {
                mlp.bottomMargin = ProfileUtils.getActionBarHeight();
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null user leaves the layout untouched. Otherwise the layout is made visible, the Mobile
     * Ads SDK is initialized, and a standard-banner AdView is created, added to adLayout and asked
     * to load an ad. Each call adds another AdView, and earlier ones are not removed.
     */
    public static void loadAdBanner(Context applicationContext, RelativeLayout adLayout, AppUser user) {
        if (user == null) {
            return;
        }

        adLayout.setVisibility(View.VISIBLE);
        MobileAds.initialize(applicationContext);
        AdView mAdView = new AdView(applicationContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
        adLayout.addView(mAdView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mAdView.loadAd(adRequestBuilder.build());

    }

    /**
     * Starts the photo viewer with the user object under "user_object" and the starting photo
     * index under "photo_position". These keys must match what the viewer reads.
     */
    public static void openPhotoViewer(Activity activity, AppUser user, int position) {
        Intent photoViewer = new Intent(activity, PhotosViewerActivity.class);
        photoViewer.putExtra("user_object", user);
        photoViewer.putExtra("photo_position", position);
        activity.startActivity(photoViewer);
    }

    /**
     * Computes the current user's completion score on every call. At 70 or more it opens
     * ChatActivity with the member under "user_to_id". Below that it shows the incomplete-profile
     * dialog instead, so a score of 60 shows the dialog with 60.
     */
    public static void openChatFromProfile(Activity activity, AppUser member) {
        int profilePercentage = getProfileCompletionPercent();
        if (profilePercentage >= 70) {
            Intent intentChat = new Intent(activity, ChatActivity.class);
            intentChat.putExtra("user_to_id", member);
            if (activity != null) {
                activity.startActivity(intentChat);
            }
        } else {
            showProfileIncompleteDialog(profilePercentage, activity);
        }
    }

    /**
     * Its body is identical to openChatFromProfile, so any change to the threshold or the extra
     * key must be made in both methods.
     */
    public static void openChat(Activity activity, AppUser member) {
        int profilePercentage = getProfileCompletionPercent();
        if (profilePercentage >= 70) {
            Intent intentChat = new Intent(activity, ChatActivity.class);
            intentChat.putExtra("user_to_id", member);
            if (activity != null) {
                activity.startActivity(intentChat);
            }
        } else {
            showProfileIncompleteDialog(profilePercentage, activity);
        }
    }


}
