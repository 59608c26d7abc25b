package app.home.listeners;

import com.common.support.helper.DialogHelper;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import app.model.AppUser;
import app.util.ProfileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

/**
 * Builds the nearby-users query; every call also moves the fragment's paging offsets.
 */
public final class NearbyQueryBuilder {
  public final NearbyUsersFragment fragment;

  public final ParseQuery buildNearbyQuery() {
    NearbyUsersFragment fragment = this.fragment;
    Objects.requireNonNull(fragment);
    ArrayList excludedUsers = new ArrayList();
    excludedUsers.add(fragment.currentUser);
    ParseQuery query = AppUser.query();
    String objectId = fragment.currentUser.getObjectId();
    // The current user is excluded by id here and again through the blockedUsers condition below.
    query.builder.addConditionInternal("objectId", "$ne", objectId);
    Boolean trueValue = Boolean.TRUE;
    query.builder.where.put("hasGeopoint", trueValue);
    query.builder.addConditionInternal("photos", "$exists", trueValue);
    query.builder.addConditionInternal("birthday", "$exists", trueValue);
    query.builder.addConditionInternal("name", "$exists", trueValue);
    query.builder.addConditionInternal("gender", "$exists", trueValue);
    Integer minAge = fragment.currentUser.getPrefMinAge();
    query.builder.addConditionInternal("age", "$gte", minAge);
    Integer maxAge = fragment.currentUser.getPrefMaxAge();
    query.builder.addConditionInternal("age", "$lte", maxAge);
    query.builder.addConditionInternal("privacyAlmostInvisible", "$ne", trueValue);
    DialogHelper.addNotInCondition(query.builder, excludedUsers, "blockedUsers", "$nin");
    query.builder.addConditionInternal("activationStatus", "$ne", trueValue);
    query.builder.addConditionInternal("is_deleted", "$ne", trueValue);
    // Profiles with status 2 are left out.
    Integer excludedStatus = 2;
    query.builder.addConditionInternal("profile_status", "$ne", excludedStatus);
    // Each call shifts the createdAt window 12 hours further back.
    Calendar fromCalendar = Calendar.getInstance();
    fromCalendar.setTime(new Date(System.currentTimeMillis()));
    // Field 10 is Calendar.HOUR. With defaultPage at -12, the window starts 12 hours ago.
    fromCalendar.add(10, fragment.defaultPage);
    fragment.defaultPage -= 12;
    Calendar toCalendar = Calendar.getInstance();
    toCalendar.setTime(new Date(System.currentTimeMillis()));
    toCalendar.add(10, fragment.retryCount);
    // With retryCount 0 and defaultPage -12, the first window is (now-12h, now], the next
    // (now-24h, now-12h], so windows do not overlap.
    fragment.retryCount -= 12;
    Date afterDate = fromCalendar.getTime();
    query.builder.addConditionInternal("createdAt", "$gt", afterDate);
    Date beforeDate = toCalendar.getTime();
    query.builder.addConditionInternal("createdAt", "$lte", beforeDate);
    System.out.println("NearbyPeopleFragment before if condition");
    // Duplicate blocked ids are skipped so each id enters the $nin list once.
    if (fragment.currentUser.getBlockedUsers() != null && fragment.currentUser.getBlockedUsers().size() > 0) {
      ArrayList blockedObjectIds = new ArrayList();
      Iterator<AppUser> iterator = fragment.currentUser.getBlockedUsers().iterator();
      while (iterator.hasNext()) {
        ParseObject object = (AppUser) iterator.next();
        System.out.println("NearbyPeopleFragment for loop enter");
        if (!blockedObjectIds.contains(object.getObjectId())) {
          blockedObjectIds.add(object.getObjectId());
          System.out.println(DialogHelper.startBuilder("NearbyPeopleFragment Block user Uid is ").append(object.getObjectId()).toString());
        }
      }
      System.out.println(DialogHelper.startBuilder("NearbyPeopleFragment block id size ").append(blockedObjectIds.size()).toString());
      DialogHelper.addNotInCondition(query.builder, blockedObjectIds, "objectId", "$nin");
    }
    fragment.currentUser.getGender();
    // Only "male" and "female" set a gender filter; any other gender leaves it open. A null gender
    // throws.
    if (fragment.currentUser.getGender().equals("male")) {
      query.builder.where.put("gender", "female");
    } else if (fragment.currentUser.getGender().equals("female")) {
      query.builder.where.put("gender", "male");
    }
    Date weekAgo = ProfileUtils.getWeekAgoDate();
    // Only users updated within the past week are returned, together with the createdAt window.
    query.builder.addConditionInternal("updatedAt", "$gte", weekAgo);
    return query;
  }

  public NearbyQueryBuilder(NearbyUsersFragment fragment) {
    this.fragment = fragment;
  }
}
