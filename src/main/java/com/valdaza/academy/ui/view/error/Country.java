package com.valdaza.academy.ui.view.error;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A country and its dialling code, as listed in assets/countries.json (China, 86, first).
 */
public class Country {

    public String name;

    public int code;

    public Country(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Reads the list in its file order. A read or parse failure goes to the handler when one is
     * given, and the countries read before it are returned.
     */
    public static ArrayList<Country> loadCountries(Context context, ErrorHandler handler) {
        ArrayList<Country> countries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("countries.json"), "UTF-8"))) {
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            JSONArray array = new JSONArray(json.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                countries.add(new Country(item.getString("name"), item.getInt("code")));
            }
        } catch (IOException e) {
            if (handler != null) {
                handler.handleIOException(e);
            }
        } catch (JSONException e) {
            if (handler != null) {
                handler.handleJsonException(e);
            }
        }
        return countries;
    }
}
