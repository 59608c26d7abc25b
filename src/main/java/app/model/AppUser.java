/*
 * Typed accessors over the Parse _User class: each getter reads one stored key, and many replace a
 * missing value with a default (empty string, age 18 or 80, distance 10000). Setters, credit
 * helpers and removePhoto only stage changes, which take effect when the user is saved elsewhere.
 * The name, first-name, email, last-online and installation getters call fetchIfNeeded first, so
 * they block the calling thread while the user's data loads. The other getters read whatever is
 * already in memory, so they return defaults until a fetch has finished, such as the one
 * getCurrent starts in the background.
 */
package app.model;

import android.util.Log;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import app.startup.AppConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ParseClassName("_User")
public class AppUser extends ParseUser {


    /**
     * Returns null when nobody is logged in. The fetch runs in the background and is not awaited,
     * so fields read right after this call may still be unloaded and fall back to their defaults.
     */
    public static AppUser getCurrent() {
        AppUser currentUser = (AppUser) ParseUser.getCurrentUser();
        if (currentUser != null) {
            currentUser.fetchIfNeededInBackground();
        }
        return currentUser;
    }

    public static ParseQuery<AppUser> query() {
        return ParseQuery.getQuery(AppUser.class);
    }


    /**
     * fetchIfNeeded runs on the calling thread and blocks while the user's data loads; a failed
     * fetch is logged and yields null, as does a missing lastOnline.
     */
    public Date getLastOnline() {
        Date lastOnlineDate = null;
        try {
            lastOnlineDate = this.fetchIfNeeded().getDate("lastOnline");
        } catch (ParseException e) {
            Log.v(AppConstants.appName, e.toString());
            e.printStackTrace();
        }
        return lastOnlineDate;
    }

    /**
     * A missing location yields "" rather than null; the prayer, relationship, smoking, about-me,
     * gender, halal-food, hijab, kids and language getters use the same fallback.
     */
    public String getLocation() {
        String value;
        if (this.getString("location") != null) {
            value = this.getString("location");
        } else {
            value = "";
        }
        return value;
    }

    public String getMarriagePlan() {
        return this.getString("marraige_plan");
    }

    public String getMplan() {
        return getMarriagePlan();
    }

    public String getNationality() {
        return this.getString("nationality");
    }

    public String getPhoneNumber() {
        return this.getString("phone_number");
    }

    public String getPrayer() {
        String value;
        if (this.getString("prayer") != null) {
            value = this.getString("prayer");
        } else {
            value = "";
        }
        return value;
    }

    public String getPraying() {
        return getPrayer();
    }

    /**
     * getInt gives 0 for a missing key, so a missing value, zero and negatives all map to 10000;
     * for example, stored 25 returns 25 and stored 0 returns 10000.
     */
    public int getDistanceFilter() {
        int distanceFilter = 10000;
        if (getInt("distanceFilter") > 0) {
            distanceFilter = getInt("distanceFilter");
        }
        return distanceFilter;
    }

    /**
     * Stored values of 17 or less, including a missing key read as 0, give 80; stored 45 returns
     * 45. The result is not compared with getPrefMinAge.
     */
    public int getPrefMaxAge() {
        int maxAge = 80;
        if (getInt("prefMaxAge") > 17) {
            maxAge = getInt("prefMaxAge");
        }
        return maxAge;
    }

    /**
     * Same threshold as getPrefMaxAge but with 18 as the default: stored 16 or a missing key gives
     * 18, and stored 21 gives 21.
     */
    public int getPrefMinAge() {
        int minAge;
        if (this.getInt("prefMinAge") > 17) {
            minAge = getInt("prefMinAge");
        } else {
            minAge = 18;
        }
        return minAge;
    }

    public boolean isPrivacyAlmostInvisible() {
        return this.getBoolean("privacyAlmostInvisible");
    }

    public boolean isDistanceHidden() {
        // Inverted flag, as the settings switch (show_distance) stores it: true while the user
        // shows the distance, including a missing key; privacyShowDistance is true once hidden.
        return !this.getBoolean("privacyShowDistance");
    }

    public boolean isOnlineStatusHidden() {
        // Same inversion (switch show_online): true while the user shows the status.
        return !this.getBoolean("privacyShowOnlineStatus");
    }

    public String getProfession() {
        return this.getString("profession");
    }

    /**
     * Returns the stored list only when it has at least one entry; otherwise it returns a new
     * empty ArrayList, so callers never receive null.
     */
    public List<ParseFile> getPhotos() {
        List photos = new ArrayList<>();
        if ((List) this.getList("photos") != null && ((List) this.getList("photos")).size() > 0) {
            photos = this.getList("photos");
        }
        return photos;
    }

    /** The URLs of getPhotos(), in the same order. */
    public List<String> getPhotoUrls() {
        List<String> urls = new ArrayList<>();
        for (ParseFile photo : getPhotos()) {
            urls.add(photo.getUrl());
        }
        return urls;
    }

    public String getRewardDate() {
        return getString("reward_date");
    }


    public String getRelationship() {
        String value;
        if (this.getString("profile_relationship") != null) {
            value = this.getString("profile_relationship");
        } else {
            value = "";
        }
        return value;
    }

    public String getSect() {
        return this.getString("sect");
    }

    public String getSmoking() {
        String value;
        if (this.getString("profile_smoking") != null) {
            value = this.getString("profile_smoking");
        } else {
            value = "";
        }
        return value;
    }

    public Date getMoreVisits() {
        Date returnDate = null;
        if (getDate("getMoreVisits") != null) returnDate = getDate("getMoreVisits");
        return returnDate;
    }


    public boolean isPrefLocationType() {
        return getBoolean("prefLocationType");
    }

    /**
     * increment records an atomic server-side addition that is applied on the next save; a
     * negative credit lowers the balance.
     */
    public void addCredit(int credit) {
        Integer credit1 = credit;
        this.increment("credit", credit1);
    }

    /**
     * Returns true while the current time is at or before the stored premium date, that is, while
     * the date has not yet passed; a missing date gives false. For example, a premium date of
     * tomorrow returns true and one of yesterday returns false.
     */
    public boolean isPremium() {
        boolean isPremium = false;
        if (this.getDate("premium") != null) {
            boolean hasExpired;
            // The stored premium expiry, compared with now.
            Date currentDate = this.getDate("premium");
            Calendar cal = Calendar.getInstance();
            Date returnDate = cal.getTime();

            if (returnDate.compareTo(currentDate) < 0 || returnDate.compareTo(currentDate) == 0) {
                hasExpired = true;
            } else {
                returnDate.compareTo(currentDate);
                hasExpired = false;
            }


            if (hasExpired) {
                isPremium = true;
            }
        }
        return isPremium;
    }


    public String getAboutMe() {
        String value;
        if (this.getString("aboutMe") != null) {
            value = this.getString("aboutMe");
        } else {
            value = "";
        }
        return value;
    }


    public boolean isActivated() {
        return this.getBoolean("activationStatus");
    }

    /**
     * Only -1 is remapped to 0; a missing key also reads as 0 through getInt, and any other stored
     * value, negative or not, is returned unchanged.
     */
    public int getAvatarPosition() {
        int value;
        if (this.getInt("avatar_position") == -1) {
            value = 0;
        } else {
            value = this.getInt("avatar_position");
        }
        return value;
    }

    /**
     * Negates the amount and increments, so deductCredit(5) stages -5 on credit; a negative
     * argument therefore adds credit.
     */
    public void deductCredit(int credit) {
        Integer nCredit = -credit;
        this.increment("credit", nCredit);
    }

    public Date getBirthday() {
        return this.getDate("birthday");
    }


    /**
     * Wraps the file in a one-element list for removeAll, which drops every matching entry from
     * the photos array when the user is saved.
     */
    public void removePhoto(final ParseFile photo) {
        ArrayList photos = new ArrayList<>();
        photos.add(photo);
        this.removeAll("photos", photos);
    }

    /**
     * Returns the raw stored list, which is null when the key is missing.
     */
    public List<AppUser> getBlockedUsers() {
        return this.getList("blockedUsers");
    }


    public void setAvatarPosition(int position) {
        this.put("avatar_position", position);
    }

    /**
     * Blocks on fetchIfNeeded like getLastOnline; a failed fetch or a missing first_name yields
     * "".
     */
    public String getFirstName() {
        String firstName = null;
        try {
            firstName = this.fetchIfNeeded().getString("first_name");
        } catch (ParseException e) {
            Log.v(AppConstants.appName, e.toString());
            e.printStackTrace();
        }
        return firstName != null ? firstName : "";
    }

    public void setCreditCount(int creditCount) {
        this.put("credit_count", creditCount);
    }


    /**
     * Same blocking fetch and "" fallback as getFirstName, reading the name key.
     */
    public String getDisplayName() {
        String name = null;

        try {
            name = this.fetchIfNeeded().getString("name");
        } catch (ParseException e) {
            Log.v(AppConstants.appName, e.toString());
            e.printStackTrace();
        }
        return name != null ? name : "";
    }


    public void setHasGeopoint(boolean hasGeopoint) {
        this.put("hasGeopoint", hasGeopoint);
    }

    public void setProgress(int progress) {
        this.put("progress", progress);
    }

    public String getGender() {
        String value = this.getString("gender");
        if (value == null) {
            value = "";
        }
        return value;
    }


    public void setPrefLocationType(boolean prefLocationType) {
        this.put("prefLocationType", prefLocationType);
    }

    public void setPrefMaxAge(final int maxAgePref) {
        this.put("prefMaxAge", maxAgePref);
    }

    public String getComplexion() {
        return this.getString("Complexion");
    }

    public void setPrefMinAge(final int minAgePref) {
        this.put("prefMinAge", minAgePref);
    }


    public int getCredit() {
        return this.getInt("credit");
    }

    public void setUid(int ringUid) {
        this.put("uid", ringUid);
    }


    public String getDisability() {
        return getString("disability");
    }

    public String getEducation() {
        return this.getString("education");
    }

    /**
     * Same blocking fetch as getFirstName, but a failed fetch is swallowed without logging.
     */
    public String getEmailAddress() {
        String value = "";
        try {
            String email = this.fetchIfNeeded().getString("email");
            if (email != null) {
                value = email;
            }
        } catch (ParseException e) {
            // fall back to the empty value
        }
        return value;
    }

    /**
     * Null when no geopoint is stored; a value of another type would make the cast throw
     * ClassCastException.
     */
    public ParseGeoPoint getGeoPoint() {
        return (ParseGeoPoint) this.get("geopoint");
    }

    public String getHalalFood() {
        String value;
        if (this.getString("profile_halal_food") != null) {
            value = this.getString("profile_halal_food");
        } else {
            value = "";
        }
        return value;
    }

    public int getBodyHeight() {
        return this.getInt("profile_body_height");
    }

    public int getHeight() {
        return getBodyHeight();
    }

    public String getHijab() {
        String value;
        if (this.getString("hijab") != null) {
            value = this.getString("hijab");
        } else {
            value = "";
        }
        return value;
    }

    public String getIncome() {
        return this.getString("income");
    }

    /**
     * Fetches if needed, blocking the caller, then returns the linked installation; a missing
     * pointer and a failed fetch both give null.
     */
    public ParseInstallation getInstallation() {

        ParseInstallation value;
        try {
            if ((ParseInstallation) this.fetchIfNeeded().get("installation") != null) {
                value = (ParseInstallation) this.get("installation");
            } else {
                return null;
            }
        } catch (ParseException e) {
            return null;
        }
        return value;
    }

    public String getKids() {
        return this.getString("profile_kids") != null ? this.getString("profile_kids") : "";
    }

    public String getLanguage() {
        String value;
        if (this.getString("profile_language") != null) {
            value = this.getString("profile_language");
        } else {
            value = "";
        }
        return value;
    }

    /** Blocked by the admin: activationStatus (read by isActivated). */
    public boolean isBlocked() {
        return isActivated();
    }
}
