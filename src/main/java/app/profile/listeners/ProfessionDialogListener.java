/*
 * Builds and shows a non-cancelable dialog for picking a profession in EditProfileActivity. A list
 * of key/label maps is assembled in a fixed order: the "na" no-answer entry, then a chain of
 * DialogHelper.addEntry calls, then "zlgst". That list drives a ProfessionAdapter in a vertical
 * RecyclerView, and it is also handed to a SearchTextWatcher on the search field together with an
 * initially empty second list. The adapter receives the profile's current profession, or the
 * no-answer text when none is set. OK gets DismissDialogListener, Cancel gets
 * CancelDialogListener, and the dialog is shown last.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.Map;

public final class ProfessionDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public ProfessionDialogListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Dialog dialog = new Dialog(activity);
        // Back presses and outside touches cannot dismiss the dialog, so it closes through the OK
        // and Cancel listeners wired at the end.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_edit_proffession);
        // Both size arguments are MATCH_PARENT, the same call that the disability dialog uses.
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final TextView txtOk = dialog.findViewById(R.id.btn_ok);
        final TextView txtCancel = dialog.findViewById(R.id.btn_cancel);
        final EditText editText = dialog.findViewById(R.id.edit_text);
        final RecyclerView professionRcv = dialog.findViewById(R.id.profession_rcv);
        // setHasFixedSize(true) tells RecyclerView that changes to the adapter's items do not
        // change the RecyclerView's own size. This lets it avoid a full layout pass when items
        // change.
        professionRcv.setHasFixedSize(true);
        // VERTICAL with reverseLayout false lays the items out top to bottom in adapter position
        // order.
        professionRcv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // professions is the full list built below. filteredProfessions starts empty, and in this
        // method it is only passed to SearchTextWatcher, which also receives the full list and the
        // RecyclerView.
        final ArrayList<Map<String, String>> professions = new ArrayList<>(),
                filteredProfessions = new ArrayList<>();
        // The no-answer entry goes in first under key "na". It uses the same
        // R.string.profile_no_answer text that the adapter falls back to when the profile has no
        // profession.
        professions.add(activity.singleEntryMap("na", activity.getString(R.string.profile_no_answer)));
        // each call adds the given label under its key and returns the label of the next entry
        String next = DialogHelper.addEntry(activity, "acc", activity.getString(R.string.pro_accountant), professions, R.string.actor);
        // Trace: the call above named R.string.actor, so that text arrives here as next and goes
        // under "ac". The R.string.actuary id named here reaches the "actr" call below. A key and
        // the string id that labels it therefore sit one call apart.
        next = DialogHelper.addEntry(activity, "ac", next, professions, R.string.actuary);
        // To add a profession, insert a new call at the desired position. The preceding call must
        // then name the new profession's string id, and the new call takes over the id that
        // preceding call used to name. Leaving out or duplicating one id shifts every later label
        // onto the wrong key.
        next = DialogHelper.addEntry(activity, "actr", next, professions, R.string.administration_employee);
        next = DialogHelper.addEntry(activity, "admnemp", next, professions, R.string.administration_professional);
        next = DialogHelper.addEntry(activity, "admnpro", next, professions, R.string.advertising_professional);
        next = DialogHelper.addEntry(activity, "adpro", next, professions, R.string.air_hostess);
        next = DialogHelper.addEntry(activity, "ahost", next, professions, R.string.alim);
        next = DialogHelper.addEntry(activity, "al", next, professions, R.string.architect);
        next = DialogHelper.addEntry(activity, "arch", next, professions, R.string.armed_forces_employee);
        next = DialogHelper.addEntry(activity, "afe", next, professions, R.string.artist);
        next = DialogHelper.addEntry(activity, "art", next, professions, R.string.audiologist);
        next = DialogHelper.addEntry(activity, "audls", next, professions, R.string.auditor);
        next = DialogHelper.addEntry(activity, "aud", next, professions, R.string.author);
        next = DialogHelper.addEntry(activity, "aut", next, professions, R.string.baker);
        next = DialogHelper.addEntry(activity, "ba", next, professions, R.string.banking_employee);
        next = DialogHelper.addEntry(activity, "bkem", next, professions, R.string.beautician);
        next = DialogHelper.addEntry(activity, "beau", next, professions, R.string.biologist);
        // The slash is simply part of the key string "bio/bot". Keys are passed to addEntry as
        // plain literals.
        next = DialogHelper.addEntry(activity, "bio/bot", next, professions, R.string.business_man);
        next = DialogHelper.addEntry(activity, "busm", next, professions, R.string.catering_worker);
        next = DialogHelper.addEntry(activity, "catw", next, professions, R.string.charted_accountant);
        next = DialogHelper.addEntry(activity, "chacc", next, professions, R.string.charted_surveyor);
        next = DialogHelper.addEntry(activity, "chasur", next, professions, R.string.chef);
        next = DialogHelper.addEntry(activity, "ch", next, professions, R.string.chiropodist);
        next = DialogHelper.addEntry(activity, "chir", next, professions, R.string.civil_engineer);
        next = DialogHelper.addEntry(activity, "cvleng", next, professions, R.string.civil_service_employee);
        next = DialogHelper.addEntry(activity, "cvlsremp", next, professions, R.string.clerical_official);
        next = DialogHelper.addEntry(activity, "clrofl", next, professions, R.string.commercial_pilot);
        next = DialogHelper.addEntry(activity, "complt", next, professions, R.string.compliance_officer);
        next = DialogHelper.addEntry(activity, "cmpoff", next, professions, R.string.computer_professional);
        next = DialogHelper.addEntry(activity, "cmpprfnl", next, professions, R.string.construction_employee);
        next = DialogHelper.addEntry(activity, "cnsemp", next, professions, R.string.consultant);
        next = DialogHelper.addEntry(activity, "cnslt", next, professions, R.string.contractor);
        next = DialogHelper.addEntry(activity, "cntr", next, professions, R.string.counsellor);
        next = DialogHelper.addEntry(activity, "cnslr", next, professions, R.string.costumer_service_provider);
        next = DialogHelper.addEntry(activity, "cstsrprdr", next, professions, R.string.data_analyst);
        next = DialogHelper.addEntry(activity, "dtanlst", next, professions, R.string.data_scientist);
        next = DialogHelper.addEntry(activity, "dtsntst", next, professions, R.string.defense_employee);
        next = DialogHelper.addEntry(activity, "dfncemp", next, professions, R.string.dentist);
        next = DialogHelper.addEntry(activity, "dntst", next, professions, R.string.designer);
        next = DialogHelper.addEntry(activity, "dsnr", next, professions, R.string.diplomat);
        next = DialogHelper.addEntry(activity, "dplmt", next, professions, R.string.director);
        next = DialogHelper.addEntry(activity, "drctr", next, professions, R.string.doctor);
        next = DialogHelper.addEntry(activity, "dctr", next, professions, R.string.driver);
        // Entries reach professions in call order, not in strict alphabetical order. The driver
        // text lands under "drvr", and the detective id named here goes to "dtct", after "dctr"
        // and "drvr".
        next = DialogHelper.addEntry(activity, "drvr", next, professions, R.string.detective);
        next = DialogHelper.addEntry(activity, "dtct", next, professions, R.string.economist);
        next = DialogHelper.addEntry(activity, "ecnm", next, professions, R.string.editor);
        next = DialogHelper.addEntry(activity, "edtr", next, professions, R.string.electrician);
        next = DialogHelper.addEntry(activity, "elctr", next, professions, R.string.engineer);
        next = DialogHelper.addEntry(activity, "eng", next, professions, R.string.entertainment_professional);
        next = DialogHelper.addEntry(activity, "entprfsnl", next, professions, R.string.entrepreneur);
        next = DialogHelper.addEntry(activity, "entpre", next, professions, R.string.event_manager);
        next = DialogHelper.addEntry(activity, "evntmng", next, professions, R.string.executive);
        next = DialogHelper.addEntry(activity, "exctv", next, professions, R.string.factory_worker);
        next = DialogHelper.addEntry(activity, "fctrwrkr", next, professions, R.string.farmer);
        next = DialogHelper.addEntry(activity, "frmr", next, professions, R.string.fashion_designer);
        next = DialogHelper.addEntry(activity, "fshndsnr", next, professions, R.string.finance_professional);
        next = DialogHelper.addEntry(activity, "fncprf", next, professions, R.string.fire_service);
        next = DialogHelper.addEntry(activity, "firsrvc", next, professions, R.string.government_official);
        // In the same way, "govoff" receives the government official text from the call above,
        // while gamer comes after it. The order is set by the chain and is not sorted here.
        next = DialogHelper.addEntry(activity, "govoff", next, professions, R.string.gamer);
        next = DialogHelper.addEntry(activity, "gmr", next, professions, R.string.health_care_professional);
        next = DialogHelper.addEntry(activity, "hlcrpro", next, professions, R.string.home_maker);
        next = DialogHelper.addEntry(activity, "hmmkr", next, professions, R.string.hotel_professional);
        next = DialogHelper.addEntry(activity, "harpro", next, professions, R.string.hr_professional);
        // Every key in this method, "na" and "zlgst" included, is a distinct string, so each label
        // is stored under its own key.
        next = DialogHelper.addEntry(activity, "hrpro", next, professions, R.string.imam);
        next = DialogHelper.addEntry(activity, "im", next, professions, R.string.insurance_employee);
        next = DialogHelper.addEntry(activity, "insemp", next, professions, R.string.interior_designer);
        next = DialogHelper.addEntry(activity, "intdsnr", next, professions, R.string.interpreter);
        next = DialogHelper.addEntry(activity, "intpr", next, professions, R.string.it_engineer);
        next = DialogHelper.addEntry(activity, "iteng", next, professions, R.string.journalist);
        next = DialogHelper.addEntry(activity, "jrnlst", next, professions, R.string.lawyer);
        next = DialogHelper.addEntry(activity, "lwr", next, professions, R.string.lecturer);
        next = DialogHelper.addEntry(activity, "lctr", next, professions, R.string.legal_employee);
        next = DialogHelper.addEntry(activity, "lglemp", next, professions, R.string.manager);
        next = DialogHelper.addEntry(activity, "mngr", next, professions, R.string.marketing_professional);
        next = DialogHelper.addEntry(activity, "mrktpro", next, professions, R.string.mechanic);
        next = DialogHelper.addEntry(activity, "mech", next, professions, R.string.media_professional);
        next = DialogHelper.addEntry(activity, "mdpro", next, professions, R.string.mediator);
        next = DialogHelper.addEntry(activity, "mdtr", next, professions, R.string.medical_professional);
        next = DialogHelper.addEntry(activity, "medpro", next, professions, R.string.midwife);
        next = DialogHelper.addEntry(activity, "mdwf", next, professions, R.string.musician);
        next = DialogHelper.addEntry(activity, "mus", next, professions, R.string.navy_employee);
        next = DialogHelper.addEntry(activity, "navemp", next, professions, R.string.nurse);
        next = DialogHelper.addEntry(activity, "nrs", next, professions, R.string.optician);
        next = DialogHelper.addEntry(activity, "optcn", next, professions, R.string.paramedic);
        next = DialogHelper.addEntry(activity, "prmdc", next, professions, R.string.pharmacist);
        next = DialogHelper.addEntry(activity, "phrmst", next, professions, R.string.physiotherapist);
        next = DialogHelper.addEntry(activity, "physthrpst", next, professions, R.string.pilot);
        next = DialogHelper.addEntry(activity, "plt", next, professions, R.string.plumber);
        next = DialogHelper.addEntry(activity, "plm", next, professions, R.string.police_employee);
        next = DialogHelper.addEntry(activity, "plcemp", next, professions, R.string.politician);
        next = DialogHelper.addEntry(activity, "pltcn", next, professions, R.string.politics_employee);
        next = DialogHelper.addEntry(activity, "pltemp", next, professions, R.string.professor);
        next = DialogHelper.addEntry(activity, "prf", next, professions, R.string.property_employee);
        next = DialogHelper.addEntry(activity, "prpemp", next, professions, R.string.psychologist);
        next = DialogHelper.addEntry(activity, "psycho", next, professions, R.string.publishing);
        next = DialogHelper.addEntry(activity, "pblsh", next, professions, R.string.real_estate_professional);
        next = DialogHelper.addEntry(activity, "restpro", next, professions, R.string.religious_leader);
        next = DialogHelper.addEntry(activity, "regldr", next, professions, R.string.researcher);
        next = DialogHelper.addEntry(activity, "rschr", next, professions, R.string.retail_professional);
        next = DialogHelper.addEntry(activity, "rtlpro", next, professions, R.string.sales_employee);
        next = DialogHelper.addEntry(activity, "slsemp", next, professions, R.string.scientist);
        next = DialogHelper.addEntry(activity, "sntst", next, professions, R.string.security_employee);
        next = DialogHelper.addEntry(activity, "scrtyemp", next, professions, R.string.social_worker);
        next = DialogHelper.addEntry(activity, "sclwrkr", next, professions, R.string.sportsman);
        next = DialogHelper.addEntry(activity, "sprt", next, professions, R.string.student);
        next = DialogHelper.addEntry(activity, "std", next, professions, R.string.teacher);
        next = DialogHelper.addEntry(activity, "tchr", next, professions, R.string.technician);
        next = DialogHelper.addEntry(activity, "tech", next, professions, R.string.therapist);
        next = DialogHelper.addEntry(activity, "thrpst", next, professions, R.string.trainer);
        next = DialogHelper.addEntry(activity, "tr", next, professions, R.string.translator);
        next = DialogHelper.addEntry(activity, "trnsl", next, professions, R.string.travel_employee);
        next = DialogHelper.addEntry(activity, "trvlemp", next, professions, R.string.unemployed_person);
        next = DialogHelper.addEntry(activity, "unemp", next, professions, R.string.veterinary_doctor);
        next = DialogHelper.addEntry(activity, "vtrdoc", next, professions, R.string.volunteer);
        next = DialogHelper.addEntry(activity, "volntr", next, professions, R.string.writer);
        // Last link: "wrtr" receives the writer text from the call above, and R.string.zoologist
        // is resolved here for the closing entry.
        next = DialogHelper.addEntry(activity, "wrtr", next, professions, R.string.zoologist);
        // singleEntryMap, rather than addEntry, closes the chain because no further string id is
        // needed. Dropping this line would resolve the zoologist text but leave it out of
        // professions.
        professions.add(activity.singleEntryMap("zlgst", next));
        // The watcher is registered before the adapter is set. This method changes no text
        // afterward, so the watcher does not run until the field's text changes.
        editText.addTextChangedListener(new SearchTextWatcher(activity, filteredProfessions, professions, professionRcv));
        // The adapter receives the value returned by getProfession. When that value is null, it
        // receives the no-answer text instead, the same text stored under "na".
        if (activity.profile.getProfession() != null) {
            professionRcv.setAdapter(new ProfessionAdapter(professions, activity, activity.profile.getProfession()));
        } else {
            professionRcv.setAdapter(new ProfessionAdapter(professions, activity, activity.getString(R.string.profile_no_answer)));
        }
        // DismissDialogListener only calls dismiss, so OK closes the dialog without any further
        // call from this method.
        txtOk.setOnClickListener(new DismissDialogListener(dialog));
        txtCancel.setOnClickListener(new CancelDialogListener(dialog));
        // The dialog is shown only after the adapter, the watcher and both button listeners are in
        // place.
        dialog.show();
    }
}
