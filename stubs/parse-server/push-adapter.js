// Stand-in for Parse Server's push adapter (@parse/push-adapter hands pushes to FCM / APNs, out of
// reach here). Instead of delivering, it records each push an installation would receive as a
// PushDelivery object {installationId, data} (master key only: ACL {}), which
// the cloud function "deliveredPushes" (cloud/main.js) reads back for the asking device.
// Registered in server/config.json under "push": {"adapter": {"module": ...}}.
'use strict';

// parse/node as Parse Server itself loads it (initialized with the server's keys).
const Parse = require.main.require('parse/node').Parse;

class StandInPushAdapter {
  getValidPushTypes() {
    return ['android', 'ios'];
  }

  // body: {data, ...} as Parse.Push.send gave it; installations: the _Installation rows (REST form).
  async send(body, installations) {
    return Promise.all(
      installations.map(async installation => {
        const delivery = new Parse.Object('PushDelivery');
        delivery.setACL(new Parse.ACL());
        await delivery.save(
          {
            installationId: installation.installationId,
            data: body.data,
          },
          { useMasterKey: true }
        );
        return {
          device: { deviceToken: installation.deviceToken, deviceType: installation.deviceType },
          transmitted: true,
        };
      })
    );
  }
}

module.exports = StandInPushAdapter;
