/*
 * Copies a bundled region database from raw resources into the app's databases directory on first
 * use, opens it, and builds a province → city → county tree from it for the address picker. One
 * static instance holds the open database and the cached list. getInstance builds a new instance
 * whenever the last one was closed or failed to open. getProvinceList reads t_provinces, then
 * t_cities per province, then t_areas per city. closeDatabase drops the instance and the cache, so
 * the next getInstance reopens the file.
 */
package com.caltazo.znfs.views.picter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.caltazo.znfs.R;
import com.caltazo.znfs.base.MyApplication;
import com.caltazo.znfs.views.picter.wheelpicker.picker.AddressPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DBManager {
    /**
     * Size in bytes of the chunk used when copying the raw resource; a new buffer is allocated for
     * each copy.
     */
    private final int BUFFER_SIZE = 400000;
    public static final String PACKAGE_NAME = "com.caltazo.znfs";
    /**
     * With a data directory of /data this gives /data/data/com.caltazo.znfs/databases.
     */
    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME + "/databases";
    public static final String DB_NAME = "region.db";

    /**
     * Null when opening failed or after closeDatabase; getInstance checks this to decide whether
     * to rebuild.
     */
    private SQLiteDatabase database;
    private Context context;
    private static DBManager instance;

    /**
     * Cache filled by getProvinceList; an empty list is refilled on the next call, while a
     * non-empty one is returned as it is.
     */
    ArrayList<AddressPicker.Province> data;

    /**
     * Built on first call with the application context. After closeDatabase, or when the database
     * could not be opened, the next call builds a new instance and reopens the file.
     */
    public static DBManager getInstance() {
        if (null == instance || null == instance.database){
            instance = new DBManager(MyApplication.getContext());
        }
        return instance;
    }

    private DBManager(){

    }

    /**
     * The context comes from MyApplication through getInstance; the directory is created before
     * opening because FileOutputStream will not create missing parent folders.
     */
    private  DBManager(Context context) {
        this.context = context;

        File directory = new File(DB_PATH);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        this.database = openDatabase(DB_PATH + "/" + DB_NAME);
    }

    /**
     * Returns the handle opened in the constructor without reopening it, so it can be null.
     */
    public SQLiteDatabase openDatabase() {
      return database;
    }

    /**
     * Returns null if the copy throws, so openDatabase() can hand out null; the partly written file
     * is removed so that the next attempt copies it again.
     */
    private SQLiteDatabase openDatabase(String databaseFilename) {
        SQLiteDatabase db = null;

        try {
            File databaseFile = new File(databaseFilename);
            // The copy runs only when the file is missing; an existing file is used as is and
            // never compared with the raw resource.
            if (!databaseFile.exists()) {
                try (InputStream inputStream = this.context.getResources().openRawResource(R.raw.region);
                     FileOutputStream outputStream = new FileOutputStream(databaseFilename)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int count = 0;
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the count bytes actually read.
                    while ((count = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, count);
                    }
                }
            }

            db = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        }
        catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        }
        catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
            new File(databaseFilename).delete();
        }

        return db;
    }

    /**
     * Clearing the static instance makes the next getInstance open a fresh one; lists already
     * handed to callers stay with them.
     */
    public void closeDatabase() {
        if (null != database) database.close();
        instance = null;
        database = null;
        context = null;
        data = null;
    }

    /**
     * Guarantees at least one entry at every level: a province with no cities gets one city whose
     * id and name are two spaces, holding one such county. A city with no areas gets one such
     * county. For example, a province with 0 cities ends up with 1 city and 1 county, so index 0
     * always exists below any province.
     */
    public ArrayList<AddressPicker.Province> getProvinceList(){
        if (null == data){
            data = new ArrayList<>();
        }else {
            if (data.size() > 0){
                return data;
            }
        }

        SQLiteDatabase dataBase = openDatabase();
        // With no database an empty list is returned and cached, so a later call tries the query
        // again.
        if (null == dataBase) return data;
        //查询所有的省
        Cursor provincesCur = dataBase.rawQuery("SELECT * FROM t_provinces",null);
        int provincesCount = provincesCur.getCount();
        if (provincesCount>0) {
            provincesCur.moveToFirst();
            for (int i = 0; i < provincesCount; i++) {
                AddressPicker.Province p = new AddressPicker.Province();
                p.setAreaId(provincesCur.getString(provincesCur.getColumnIndex("provinceid")));
                p.setAreaName(provincesCur.getString(provincesCur.getColumnIndex("province")));

                //查询包含的所有城市
                String[] tempPId = {p.getAreaId()};
                // The id is bound as a LIKE pattern, so it matches exactly unless it contains % or
                // _.
                Cursor citiesCur = dataBase.rawQuery("SELECT * FROM t_cities WHERE provinceid LIKE ?",tempPId);
                int citiesCount = citiesCur.getCount();
                if (citiesCount>0){
                    citiesCur.moveToFirst();
                    for (int j = 0; j < citiesCount; j++) {
                        AddressPicker.City c = new AddressPicker.City();
                        c.setAreaId(citiesCur.getString(citiesCur.getColumnIndex("cityid")));
                        c.setAreaName(citiesCur.getString(citiesCur.getColumnIndex("city")));

                        //查询包含的所有市、县
                        String[] tempCId = {c.getAreaId()};
                        Cursor areasCur = dataBase.rawQuery("SELECT * FROM t_areas WHERE cityid LIKE ?",tempCId);
                        int areasCount = areasCur.getCount();
                        if (areasCount>0){
                            areasCur.moveToFirst();
                            for (int k = 0; k < areasCount; k++) {
                                AddressPicker.County countyInfo = new AddressPicker.County();
                                countyInfo.setAreaId(areasCur.getString(areasCur.getColumnIndex("areaid")));
                                countyInfo.setAreaName(areasCur.getString(areasCur.getColumnIndex("area")));

                                c.getCounties().add(countyInfo);
                                areasCur.moveToNext();
                            }
                        }
                        areasCur.close();
                        // Placeholder county added only when the t_areas query returned no rows
                        // for this city.
                        if (0 == c.getCounties().size()){
                            AddressPicker.County countyInfo = new AddressPicker.County();
                            countyInfo.setAreaId("  ");
                            countyInfo.setAreaName("  ");
                            c.getCounties().add(countyInfo);
                        }

                        p.getCities().add(c);
                        citiesCur.moveToNext();
                    }
                }
                citiesCur.close();
                if (0 == p.getCities().size()){
                    AddressPicker.City c = new AddressPicker.City();
                    c.setAreaId("  ");
                    c.setAreaName("  ");
                    AddressPicker.County countyInfo = new AddressPicker.County();
                    countyInfo.setAreaId("  ");
                    countyInfo.setAreaName("  ");
                    c.getCounties().add(countyInfo);
                    p.getCities().add(c);
                }

                data.add(p);

                provincesCur.moveToNext();
            }
        }
        provincesCur.close();

        return data;
    }

}
