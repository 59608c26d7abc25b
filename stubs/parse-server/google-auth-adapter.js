// Stand-in for Parse Server's Google auth adapter (which checks the ID token against Google's
// keys, out of reach here). It accepts authData "google" when id and id_token are given and the
// token is the one the app's stand-in Google sign-in client issues for that account:
// "stand-in:" + id (stubs/com/google/android/gms/auth/api/signin/GoogleSignInAccount.java).
// Registered in server/config.json under "auth": {"google": {"module": ...}}.
'use strict';

// parse/node as Parse Server itself loads it, so the error is a Parse.Error it passes on.
const Parse = require.main.require('parse/node').Parse;

function tokenFor(id) {
  return 'stand-in:' + id;
}

function validateAuthData(authData) {
  const { id, id_token: token } = authData || {};
  if (!id || !token || token !== tokenFor(id)) {
    return Promise.reject(
      new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Google auth is invalid for this user.')
    );
  }
  return Promise.resolve();
}

function validateAppId() {
  return Promise.resolve();
}

module.exports = {
  validateAppId,
  validateAuthData,
};
