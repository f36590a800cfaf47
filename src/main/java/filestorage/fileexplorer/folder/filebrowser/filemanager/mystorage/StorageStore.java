package filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage;

import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The storages the user added, in preferences as one JSON array: each storage is an object with
 * its "type", "name" and "description" and whatever else its kind needs.
 */
public final class StorageStore {
    private static final String KEY = "storages";

    private StorageStore() {
    }

    public static List<JSONObject> getStorages() {
        return readList(KEY);
    }

    public static void setStorages(List<JSONObject> storages) {
        writeList(KEY, storages);
    }

    /**
     * The JSON array of objects kept in preferences under the key, as a list; the bookmarks are
     * kept the same way.
     */
    public static List<JSONObject> readList(String key) {
        List<JSONObject> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(PreferenceStore.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static void writeList(String key, List<JSONObject> list) {
        PreferenceStore.putString(key, new JSONArray(list).toString());
    }

    public static void addStorage(JSONObject storage) {
        List<JSONObject> storages = getStorages();
        storages.add(storage);
        setStorages(storages);
    }
}
