/*
 * Keeps the type ArrayList<CeLueData> at runtime so Gson can fill that list from a JSON array.
 */
package com.common.app.home;

import com.common.app.entity.CeLueData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CeLueTypeToken extends TypeToken<ArrayList<CeLueData>>{
}
