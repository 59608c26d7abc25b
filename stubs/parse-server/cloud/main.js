// Stand-in server code for what the app's push needs beyond Parse Server (the app's own server
// code is not in the project; a client may not send a push itself). Loaded by server/config.json
// ("cloud"; the path is resolved from server/, where start.sh runs the server).
// - sendPush {from, to, type, extra}: ParseCallbacks.sendPush. Pushes {type, userId,
//   userName, avatarUrl, message} from the sender to every installation whose "user" is the
//   receiver (sign-in sets it), unless the receiver switched that type off in Account preferences
//   (the screen stores true for "off"). Answers true when sent, false when switched off.
// - deliveredPushes: what the push adapter stand-in (../push-adapter.js) delivered to the
//   asking device (its installation id), oldest first.
// - _User beforeSave: a new user starts with an empty blockedUsers. The nearby, encounters and
//   spotlight queries keep users whose blockedUsers lacks me ($nin): on MongoDB a missing array
//   matches that, on PostgreSQL it never does.
//   An add-unique to photos is saved as the whole list, the new files appended (as MongoDB does;
//   PostgreSQL's add-unique keeps no order).
// - _Installation beforeSave: the token a device's push registration (FCM) would give it. The
//   device's push module is not here; Parse Server pushes only to installations with a token.
'use strict';

// The receiver's switch for each type, as AccountPreferencesActivity stores it (true = off).
const SWITCHES = {
  LIKED_YOU: 'pushLikedYou',
  MESSAGES: 'pushMessages',
  MATCHES: 'pushMatches',
  VISITOR: 'pushProfileVisitor',
  FAVORITED_YOU: 'pushFavoritedYou',
};

Parse.Cloud.define(
  'sendPush',
  async request => {
    const { from, to, type, extra } = request.params;
    const sender = await new Parse.Query(Parse.User).get(from, { useMasterKey: true });
    const receiver = await new Parse.Query(Parse.User).get(to, { useMasterKey: true });
    if (SWITCHES[type] && receiver.get(SWITCHES[type])) {
      return false;
    }
    // The avatar as the app picks it: photos[avatar_position], else the first photo.
    const photos = sender.get('photos') || [];
    const avatar = photos[sender.get('avatar_position') || 0] || photos[0];
    await Parse.Push.send(
      {
        where: new Parse.Query(Parse.Installation).equalTo('user', receiver),
        data: {
          type,
          userId: sender.id,
          userName: sender.get('name') || '',
          avatarUrl: avatar ? avatar.url() : undefined,
          message: extra || undefined,
        },
      },
      { useMasterKey: true }
    );
    return true;
  },
  { requireUser: true }
);

Parse.Cloud.define('deliveredPushes', async request => {
  const deliveries = await new Parse.Query('PushDelivery')
    .equalTo('installationId', request.installationId)
    .ascending('createdAt')
    .find({ useMasterKey: true });
  return deliveries.map(delivery => delivery.get('data'));
});

Parse.Cloud.beforeSave(Parse.User, request => {
  if (!request.original && request.object.get('blockedUsers') === undefined) {
    request.object.set('blockedUsers', []);
  }
  // The photos as the add-unique appends them (the earlier ones keep their places, so avatar_position
  // stays on its photo): PostgreSQL applies add-unique with a SELECT DISTINCT that keeps no order.
  if (request.object.op('photos') instanceof Parse.Op.AddUnique) {
    const photos = request.object.get('photos');
    request.object.set('photos', photos.filter((photo, i) => photos.findIndex(other => other.name() === photo.name()) === i));
  }
});

Parse.Cloud.beforeSave(Parse.Installation, request => {
  if (!request.object.get('deviceToken')) {
    request.object.set('deviceToken', request.object.get('installationId'));
  }
});
