/*
 * Builds and runs the encounters search once the fragment's activity records have loaded. It
 * queries other users who have a geopoint, photos and a birthday, fall in the current user's
 * preferred age range and distance, were updated within the last week, and whose
 * privacyAlmostInvisible, activationStatus and is_deleted are not true. Users who blocked the
 * current user, users the current user blocked and users named in the loaded records are left out,
 * and up to 500 results go to EncountersQueryCallback. If the record query failed, nothing is
 * searched.
 */
package app.encounters;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import app.model.ActivityRecord;
import app.model.AppUser;
import app.util.ProfileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class NearbyUsersCallback implements FindCallback<ActivityRecord> {
    public final EncountersFragment fragment;
    @Override
    public final void done(List<ActivityRecord> list, ParseException parseException) {
        EncountersFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        if (parseException == null) {
            ArrayList<AppUser> currentUserList = new ArrayList<>();
            currentUserList.add(fragment.currentUser);
            ParseQuery<AppUser> query = AppUser.query();
            String objectId = fragment.currentUser.getObjectId();
            query.whereNotEqualTo("objectId", objectId);
            Boolean bool = Boolean.TRUE;
            query.whereEqualTo("hasGeopoint", bool);
            query.whereExists("photos");
            query.whereExists("birthday");
            query.whereGreaterThanOrEqualTo("age", fragment.currentUser.getPrefMinAge());
            query.whereLessThanOrEqualTo("age", fragment.currentUser.getPrefMaxAge());
            query.whereNotEqualTo("privacyAlmostInvisible", bool);
            // Leaves out users whose blockedUsers array contains the current user.
            query.whereNotContainedIn("blockedUsers", currentUserList);
            query.whereNotEqualTo("activationStatus", bool);
            query.whereNotEqualTo("is_deleted", bool);
            // Ids are collected without duplicates; for example, blocked users A and B plus
            // records for B and C give the exclusion list [A, B, C].
            ArrayList<String> excludedIds = new ArrayList<>();
            if (!(fragment.currentUser.getBlockedUsers() == null || fragment.currentUser.getBlockedUsers().size() <= 0)) {
                for (AppUser appUser : fragment.currentUser.getBlockedUsers()) {
                    if (!excludedIds.contains(appUser.getObjectId())) {
                        excludedIds.add(appUser.getObjectId());
                    }
                }
            }
            // The radius is the user's distance filter in kilometres around their own geopoint.
            query.whereWithinKilometers("geopoint", fragment.currentUser.getGeoPoint(), fragment.currentUser.getDistanceFilter());
            fragment.currentUser.getGender();
            // Male users see only female users and female users only male users; any other gender
            // value adds no gender constraint.
            if (fragment.currentUser.getGender().equals("male")) {
                query.whereEqualTo("gender", "female");
            } else if (fragment.currentUser.getGender().equals("female")) {
                query.whereEqualTo("gender", "male");
            }
            Date weekAgoDate = ProfileUtils.getWeekAgoDate();
            query.whereGreaterThanOrEqualTo("updatedAt", weekAgoDate);
            query.setLimit(500);
            // The objectId exclusion always holds the current user's own blocked users; found
            // activity records add their users to it.
            if (!(list == null || list.size() <= 0)) {
                // also exclude the users referenced by the found activity records
                for (ActivityRecord activityRecord : list) {
                    if (!(activityRecord == null || activityRecord.getUser() == null)) {
                        if (!excludedIds.contains(activityRecord.getUser().getObjectId())) {
                            excludedIds.add(activityRecord.getUser().getObjectId());
                        }
                    }
                }
            }
            // This runs after all ids are gathered, so the exclusion covers both blocked users and
            // record users.
            query.whereNotContainedIn("objectId", excludedIds);
            query.findInBackground(new EncountersQueryCallback(fragment));
        }
    }

    public NearbyUsersCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }
}
