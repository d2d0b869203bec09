// Stand-in for the Gensee SDK's UserInfo (the user in the room).
package com.gensee.routine;

public class UserInfo {
}
