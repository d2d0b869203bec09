/*
 * Keeps the type ArrayList<FenXiShiData> at runtime so Gson can fill that list from a JSON array.
 */
package com.common.app.home;

import com.common.app.entity.FenXiShiData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FenXiShiTypeToken extends TypeToken<ArrayList<FenXiShiData>> {
}
