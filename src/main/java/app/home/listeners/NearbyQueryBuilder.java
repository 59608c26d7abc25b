/*
 * Builds the Parse query for the next page of the nearby list. It drops the current user, rows
 * without a true hasGeopoint or lacking photos, birthday, name or gender, rows with any exclusion
 * flag set, and blocked users. It also limits age to the saved range and gender to the opposite
 * one, and keeps only accounts created within one 12-hour window and updated since the week-ago
 * date. The window bounds live on the fragment and move back 12 hours per call, so repeated calls
 * page into older sign-ups until SwipeRefreshListener resets them.
 */
package app.home.listeners;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import app.model.AppUser;
import app.util.ProfileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

public final class NearbyQueryBuilder {
  public final NearbyUsersFragment fragment;

  public final ParseQuery buildNearbyQuery() {
    NearbyUsersFragment fragment = this.fragment;
    Objects.requireNonNull(fragment);
    // Holds only the current user; the blockedUsers filter below drops anyone whose blockedUsers
    // array includes them.
    ArrayList excludedUsers = new ArrayList();
    excludedUsers.add(fragment.currentUser);
    ParseQuery query = AppUser.query();
    String objectId = fragment.currentUser.getObjectId();
    query.whereNotEqualTo("objectId", objectId);
    Boolean trueValue = Boolean.TRUE;
    query.whereEqualTo("hasGeopoint", trueValue);
    query.whereExists("photos");
    query.whereExists("birthday");
    query.whereExists("name");
    query.whereExists("gender");
    Integer minAge = fragment.currentUser.getPrefMinAge();
    // Both bounds are inclusive: with a 25 to 40 range, ages 25 and 40 both match.
    query.whereGreaterThanOrEqualTo("age", minAge);
    Integer maxAge = fragment.currentUser.getPrefMaxAge();
    query.whereLessThanOrEqualTo("age", maxAge);
    // A not-equal-to-true test also keeps rows where the field is false or absent, so only an
    // explicit true excludes a row.
    query.whereNotEqualTo("privacyAlmostInvisible", trueValue);
    query.whereNotContainedIn("blockedUsers", excludedUsers);
    query.whereNotEqualTo("activationStatus", trueValue);
    query.whereNotEqualTo("is_deleted", trueValue);
    Integer excludedStatus = 2;
    query.whereNotEqualTo("profile_status", excludedStatus);
    // Each call shifts the createdAt window 12 hours further back.
    Calendar fromCalendar = Calendar.getInstance();
    fromCalendar.setTime(new Date(System.currentTimeMillis()));
    // With windowStartHours at -12, the window starts 12 hours ago.
    fromCalendar.add(Calendar.HOUR, fragment.windowStartHours);
    // The fragment fields change whenever this method runs, even if the returned query is never
    // executed.
    fragment.windowStartHours -= 12;
    Calendar toCalendar = Calendar.getInstance();
    toCalendar.setTime(new Date(System.currentTimeMillis()));
    toCalendar.add(Calendar.HOUR, fragment.windowEndHours);
    // With windowEndHours 0 and windowStartHours -12, the first window is (now-12h, now], the
    // next (now-24h, now-12h], so windows do not overlap.
    fragment.windowEndHours -= 12;
    Date afterDate = fromCalendar.getTime();
    query.whereGreaterThan("createdAt", afterDate);
    Date beforeDate = toCalendar.getTime();
    query.whereLessThanOrEqualTo("createdAt", beforeDate);
    System.out.println("NearbyPeopleFragment before if condition");
    // Blocked ids are deduplicated before being added as a further objectId constraint.
    if (fragment.currentUser.getBlockedUsers() != null && fragment.currentUser.getBlockedUsers().size() > 0) {
      ArrayList blockedObjectIds = new ArrayList();
      Iterator<AppUser> iterator = fragment.currentUser.getBlockedUsers().iterator();
      while (iterator.hasNext()) {
        ParseObject object = iterator.next();
        System.out.println("NearbyPeopleFragment for loop enter");
        if (!blockedObjectIds.contains(object.getObjectId())) {
          blockedObjectIds.add(object.getObjectId());
          System.out.println(new StringBuilder("NearbyPeopleFragment Block user Uid is ").append(object.getObjectId()).toString());
        }
      }
      System.out.println(new StringBuilder("NearbyPeopleFragment block id size ").append(blockedObjectIds.size()).toString());
      query.whereNotContainedIn("objectId", blockedObjectIds);
    }
    fragment.currentUser.getGender();
    // Only "male" and "female" get a gender constraint; any other value leaves gender open.
    // getGender must be non-null here.
    if (fragment.currentUser.getGender().equals("male")) {
      query.whereEqualTo("gender", "female");
    } else if (fragment.currentUser.getGender().equals("female")) {
      query.whereEqualTo("gender", "male");
    }
    Date weekAgo = ProfileUtils.getWeekAgoDate();
    query.whereGreaterThanOrEqualTo("updatedAt", weekAgo);
    return query;
  }

  public NearbyQueryBuilder(NearbyUsersFragment fragment) {
    this.fragment = fragment;
  }
}
