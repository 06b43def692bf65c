/*
 * Keeps two ordered ad lists, a main list and an exit list, in step with a remote app catalogue
 * and downloads each listed app icon into the app's files directory. run() first reads four local
 * JSON files: the numbers file, the catalogue, the main list and the exit list. When a network is
 * connected, it then fetches the catalogue and the numbers JSON from the server and replaces the
 * local catalogue if the server's version number is higher. It then rebuilds or patches the main
 * and exit lists entry by entry from the server's comma-separated numbers. Each number plus the
 * image extension is the single key that ties a list entry to a catalogue entry and to an icon
 * file name. Main is always handled before exit, file writes run on short-lived writer threads,
 * icon downloads run on the sync thread, and the listener hears about each list from the method
 * that saves it.
 */
package com.sytenia.photocloneeditor.exit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sytenia.photocloneeditor.activities.LaunchActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Being a Thread, start() runs the whole sync off the caller's thread. The change flags and
 * snapshot lists below are shared by every helper during that run, so one instance should run one
 * sync at a time.
 */
public class AdsFunctionality extends Thread {
    Context context;
    String pathForStoringAdsNumbersInPhone;
    String pathForStoringMainAdsInPhone;
    String pathForStoringExitAdsInPhone;
    String pathForStoringAllAppsInPhone;
    String pathForStoringImagesInPhone;
    String KEY_APP_NUMBERS = "app_numbers";
    ThreadCompleteListener listener;
    /**
     * loadAds replaces this with the webp folder before any icon is fetched, so every download in
     * this class uses that value as the prefix in front of the icon file name.
     */
    String appIconServerPartialLink = "https://cdn.example/exitpage/";
    /**
     * Together with the next two flags, this marks which files must be rewritten: the main list,
     * the exit list and the numbers file. A flag is set either by a changed numbers string or by
     * saveLatestDataInPhone when it rewrites an entry. Nothing in this class resets them.
     */
    boolean changeLocalMainFile = false;
    boolean changeLocalExitFile = false;
    boolean changeNumberFile = false;
    /**
     * Appended to each server number to form both the catalogue key and the icon file name, so
     * number 7 becomes 7.webp. It stays null until loadAds assigns it, and getAllAdsData with
     * fromServer depends on that assignment having happened.
     */
    String imageExtension;
    /**
     * Snapshots of the lists as read from disk, filled before any entry is changed in place.
     * saveLatestDataInPhone takes old version numbers from these rather than from the live lists,
     * and the first comparison branch clears them when it ends.
     */
    ArrayList<AdsData> tempExitAdsArrayList = new ArrayList<>();
    ArrayList<AdsData> tempMainAdsArrayList = new ArrayList<>();

    /**
     * Only builds file paths; nothing is read or written until run(). All files live under
     * files/Glauncherads. The icon folder path ends in a slash, so an icon file name can be
     * appended to it directly.
     */
    public AdsFunctionality(Context context, ThreadCompleteListener listener){
        this.context = context;
        this.listener = listener;
        pathForStoringAdsNumbersInPhone = this.context.getFilesDir().getPath() + "/Glauncherads/appsnumbers.txt";
        pathForStoringMainAdsInPhone = this.context.getFilesDir().getPath() + "/Glauncherads/mainAds.txt";
        pathForStoringExitAdsInPhone = this.context.getFilesDir().getPath() + "/Glauncherads/exitAds.txt";
        pathForStoringAllAppsInPhone = this.context.getFilesDir().getPath() + "/Glauncherads/allapps.txt";
        pathForStoringImagesInPhone = this.context.getFilesDir().getPath() + "/Glauncherads/apps/";
    }

    @Override
    public void run() {
        // Any exception that escapes loadAds is printed here and ends the thread. No listener
        // callback is sent for it unless a save method already ran before the failure.
        try{
            loadAds(context);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Maps 0 to the exit callback and 1 to the main callback; any other value does nothing. It is
     * called only from the finally blocks of the two list save methods, so the callbacks run on
     * the sync thread.
     */
    private void notifyListeners(ThreadCompleteListener listener, int exitOrMain){
        if(exitOrMain == 0){
            listener.notifyOfExitThreadComplete();
        }
        else if(exitOrMain == 1){
            listener.notifyOfMainThreadComplete();
        }
    }

    /**
     * Local state is parsed first and serves as the baseline for the server comparison. Each
     * string is parsed only when it is non-empty, so a missing or unreadable file leaves its list
     * empty and its AdsNumbers null. With no network nothing else happens: no file is written and
     * no callback fires.
     */
    private void loadAds(Context context){
        //all data from phone
        String numbersDataFromPhoneString = getAdsNumbersDataFromPhone();
        String allAppsDataFromPhoneString = getAllAdsDataFromPhone();
        String mainAdsFromPhoneString = getSelectedAdsDataFromPhone(1);
        String exitAdsFromPhoneString = getSelectedAdsDataFromPhone(0);
        AdsNumbers exitAdsNumbersFromPhone = null;
        AdsNumbers mainAdsNumbersFromPhone = null;
        ArrayList<AdsData> allAppsDataFromPhoneArrayList = new ArrayList<>();
        ArrayList<AdsData> mainAdsDataFromPhoneArrayList = new ArrayList<>();
        ArrayList<AdsData> exitAdsDataFromPhoneArrayList = new ArrayList<>();



        //web link changing
        imageExtension = ".webp";
        // The extension and the base URL must both be set before any server parse or download,
        // because getAllAdsData with fromServer appends imageExtension and saveImage is always
        // given this base plus the key.
        appIconServerPartialLink = "https://cdn.example/exitpage/webp_exit/";


        // 0 stands for having no local catalogue, so any positive server version replaces it. A
        // catalogue whose version cannot be read also yields 0.
        int allAppsDataFromPhoneVersionNumber = 0;

        //initializing
        if(numbersDataFromPhoneString.length()>0){
            // Both phone AdsNumbers are created together here, so they are either both null or
            // both non-null. compareAdsNumbersArrayListData relies on this when it picks its
            // branch.
            exitAdsNumbersFromPhone = getAdsNumbersDataFromPhone(numbersDataFromPhoneString,0);
            mainAdsNumbersFromPhone = getAdsNumbersDataFromPhone(numbersDataFromPhoneString,1);
        }
        if(allAppsDataFromPhoneString.length()>0){
            allAppsDataFromPhoneVersionNumber = getVersionNumberOfAllAppsData(allAppsDataFromPhoneString);
            // fromPhone keeps the stored icon links exactly as they are. saveAllAppsDataToPhone
            // wrote them after the extension was already appended, so they already have the key
            // form.
            allAppsDataFromPhoneArrayList = getAllAdsData(allAppsDataFromPhoneString,"fromPhone");
        }
        if(mainAdsFromPhoneString.length()>0){
            mainAdsDataFromPhoneArrayList = getAdsArrayListData(mainAdsFromPhoneString,1);
        }
        if(exitAdsFromPhoneString.length()>0){
            exitAdsDataFromPhoneArrayList = getAdsArrayListData(exitAdsFromPhoneString,0);
        }


        //server
        if(isNetworkAvailable(context)){

            try{
                //loading server data
                String serverAllAppsDataString = getAdsStringFromServer();
                String serverNumbersDataString = getAdsNumbersFromServer();
                AdsNumbers exitAdsNumbersFromServer = null;
                AdsNumbers mainAdsNumbersFromServer = null;
                int serverAllAppsDataVersionNumber = 0;
                if(serverAllAppsDataString.length()>0){
                    serverAllAppsDataVersionNumber = getVersionNumberOfAllAppsData(serverAllAppsDataString);
                    // The test is strictly greater. For example, with a phone version of 3, a
                    // server version of 4 replaces the catalogue and saves it, while a server
                    // version of 3 keeps the phone copy.
                    if(serverAllAppsDataVersionNumber > allAppsDataFromPhoneVersionNumber){
                        allAppsDataFromPhoneArrayList.clear();
                        //update here
                        allAppsDataFromPhoneArrayList = getAllAdsData(serverAllAppsDataString,"fromServer");
                        //update all data into phone
                        saveAllAppsDataToPhone(serverAllAppsDataVersionNumber,allAppsDataFromPhoneArrayList);
                    }
                }
                // Without a server numbers string the lists and icons stay as they are, even when
                // the catalogue was just replaced above.
                if(serverNumbersDataString.length()>0){
                    // getAdsNumbersDataFromServer always returns an object, so both server numbers
                    // are non-null from this point on.
                    exitAdsNumbersFromServer = getAdsNumbersDataFromServer(serverNumbersDataString,0);
                    mainAdsNumbersFromServer = getAdsNumbersDataFromServer(serverNumbersDataString,1);
                    //update arraylist according to the numbers string there
                    //and also update data to first-arraylist if new picture comes, and update number-file and image
                    compareAdsNumbersArrayListData(allAppsDataFromPhoneArrayList,exitAdsNumbersFromPhone,mainAdsNumbersFromPhone,exitAdsNumbersFromServer,mainAdsNumbersFromServer,exitAdsDataFromPhoneArrayList,mainAdsDataFromPhoneArrayList,context);


                }



            }
            catch (Exception e){
                // A failure here, such as an index error inside a list helper, abandons the rest
                // of the sync. Files already handed to writer threads are still written.
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads version.number from the catalogue JSON. A parse error or a missing key gives 0, which
     * the caller treats as older than any positive version.
     */
    private int getVersionNumberOfAllAppsData(String jsonString){
        int versionNumber = 0;
        try{
            JSONObject jsonObj = new JSONObject(jsonString);
            if(jsonObj != JSONObject.NULL){

                JSONObject versionObject = jsonObj.getJSONObject("version");
                versionNumber = versionObject.getInt("number");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return versionNumber;
    }

    /**
     * Has two branches. When both phone numbers exist and both stored lists are non-empty, each
     * list is patched entry by entry against the server numbers. When the phone numbers are
     * missing or either list is empty, both lists are rebuilt from scratch. In both branches main
     * is handled and saved before exit, and a file is written only when its flag is set.
     */
    private void compareAdsNumbersArrayListData(ArrayList<AdsData> allAppsDataFromPhoneArrayList, AdsNumbers exitAdsNumbersFromPhone, AdsNumbers mainAdsNumbersFromPhone, AdsNumbers exitAdsNumbersFromServer, AdsNumbers mainAdsNumbersFromServer, ArrayList<AdsData> exitAdsDataFromPhoneArrayList, ArrayList<AdsData> mainAdsDataFromPhoneArrayList, Context context) {
        //compare here for updating exit-arraylist and main-arraylist
        //and also update data to first-arraylist if new picture comes, and update number-file and image
        if(exitAdsNumbersFromPhone!=null && mainAdsNumbersFromPhone!=null && exitAdsNumbersFromServer!=null && mainAdsNumbersFromServer!=null &&
                (exitAdsDataFromPhoneArrayList.size()>0 && mainAdsDataFromPhoneArrayList.size()>0)) {
            // Each list starts empty and is then replaced by the list the chosen helper returns.
            // That is the phone list object itself, after its entries were changed in place.
            ArrayList<AdsData> finalExitAdsArrayList = new ArrayList<>();
            ArrayList<AdsData> finalMainAdsArrayList = new ArrayList<>();

                //main
                //tempMainAdsArrayList is for comparing with previous data from phone data by matching version number...
                //which is used when image is already present but its version code is greater is server....then overwrites the image is it exists
                //so I have to send fresh-arraylist of data which are older to avoid wrong-result
                for(AdsData data : mainAdsDataFromPhoneArrayList){
                    tempMainAdsArrayList.add(data.clone(data));
                }

                //exit
                //tempExitAdsArrayList is for comparing with previous data from phone data by matching version number...
                //which is used when image is already present but its version code is greater is server....then overwrites the image is it exists
                //so I have to send fresh-arraylist of data which are older to avoid wrong-result
                for(AdsData data : exitAdsDataFromPhoneArrayList){
                    tempExitAdsArrayList.add(data.clone(data));
                }


            // Equal strings mean the same numbers in the same order. Even then, the else branch
            // still walks every entry, because the catalogue may have changed names, store links
            // or versions.
            if(!mainAdsNumbersFromPhone.getNumbersString().equals(mainAdsNumbersFromServer.getNumbersString()))
            {//that means anything changed in number-file as u are also updating here data-file
                // Setting both flags here means the main file and the numbers file are rewritten
                // whenever the numbers string differs, even if no entry's data ends up different.
                changeLocalMainFile = true;
                changeNumberFile = true;
                String mainServerAdsNumberString = mainAdsNumbersFromServer.getNumbersString();
                // Splitting on commas turns "4,7,9" into three numbers. An empty string still
                // yields one empty element, which becomes the key ".webp".
                ArrayList<String> mainServerAdsNumbersArrayList = new ArrayList<String>(Arrays.asList(mainServerAdsNumberString.split(",")));

                String mainPhoneAdsNumberString = mainAdsNumbersFromPhone.getNumbersString();
                ArrayList<String> mainPhoneAdsNumbersArrayList = new ArrayList<String>(Arrays.asList(mainPhoneAdsNumberString.split(",")));


                // The counts compared here are those of the two numbers strings, not of the stored
                // list. For example, phone "4,7,9" against server "4,8" is 3 against 2, so
                // WhenServerDataIsLess updates two entries and drops the third.
                if(mainServerAdsNumbersArrayList.size()==mainPhoneAdsNumbersArrayList.size()){
                    //main
                    finalMainAdsArrayList = whenDataSizeEqual(allAppsDataFromPhoneArrayList,mainServerAdsNumbersArrayList,exitAdsDataFromPhoneArrayList,mainAdsDataFromPhoneArrayList,context,1);

                }
                else if(mainServerAdsNumbersArrayList.size()>mainPhoneAdsNumbersArrayList.size()){
                    //main
                    finalMainAdsArrayList = WhenServerDataIsMore(allAppsDataFromPhoneArrayList,mainServerAdsNumbersArrayList,exitAdsDataFromPhoneArrayList,mainAdsDataFromPhoneArrayList,context,1);
                }
                else{
                    //main
                    finalMainAdsArrayList = WhenServerDataIsLess(allAppsDataFromPhoneArrayList,mainServerAdsNumbersArrayList,exitAdsDataFromPhoneArrayList,mainAdsDataFromPhoneArrayList,context,1);
                }

            }
            else{
                //main
                String mainServerAdsNumberString = mainAdsNumbersFromServer.getNumbersString();
                // The call below needs the phone list to hold at least as many entries as there
                // are server numbers. A shorter list makes get(i) throw IndexOutOfBoundsException,
                // which loadAds catches, ending the sync.
                ArrayList<String> mainServerAdsNumbersArrayList = new ArrayList<String>(Arrays.asList(mainServerAdsNumberString.split(",")));

                finalMainAdsArrayList = whenDataSizeEqual(allAppsDataFromPhoneArrayList,mainServerAdsNumbersArrayList,exitAdsDataFromPhoneArrayList,mainAdsDataFromPhoneArrayList,context,1);
                //update data into phone
            }
            // changeLocalMainFile may also have been set by saveLatestDataInPhone during the loop
            // above. This call is also what fires the main callback, so when nothing changed there
            // is no main callback.
            if(changeLocalMainFile) saveMainAdsDataToPhone(finalMainAdsArrayList);

            //now server data updation to data file
            //change those data in just data-file also which are sent necessarily
            if(!exitAdsNumbersFromPhone.getNumbersString().equals(exitAdsNumbersFromServer.getNumbersString()))
            {//for exit page
                changeLocalExitFile = true;
                changeNumberFile = true;
                String exitServerAdsNumberString = exitAdsNumbersFromServer.getNumbersString();
                ArrayList<String> exitServerAdsNumbersArrayList = new ArrayList<String>(Arrays.asList(exitServerAdsNumberString.split(",")));

                String exitPhoneAdsNumberString = exitAdsNumbersFromPhone.getNumbersString();
                ArrayList<String> exitPhoneAdsNumbersArrayList = new ArrayList<String>(Arrays.asList(exitPhoneAdsNumberString.split(",")));

                if(exitServerAdsNumbersArrayList.size()==exitPhoneAdsNumbersArrayList.size()){
                    //exit
                    finalExitAdsArrayList = whenDataSizeEqual(allAppsDataFromPhoneArrayList,exitServerAdsNumbersArrayList,exitAdsDataFromPhoneArrayList,finalMainAdsArrayList,context,0);
                }
                else if(exitServerAdsNumbersArrayList.size()>exitPhoneAdsNumbersArrayList.size()){
                    //exit
                    finalExitAdsArrayList = WhenServerDataIsMore(allAppsDataFromPhoneArrayList,exitServerAdsNumbersArrayList,exitAdsDataFromPhoneArrayList,finalMainAdsArrayList,context,0);
                }
                else{
                    //exit
                    finalExitAdsArrayList = WhenServerDataIsLess(allAppsDataFromPhoneArrayList,exitServerAdsNumbersArrayList,exitAdsDataFromPhoneArrayList,finalMainAdsArrayList,context,0);

                }

            }
            else{
                //exit
                String exitServerAdsNumberString = exitAdsNumbersFromServer.getNumbersString();
                ArrayList<String> exitServerAdsNumbersArrayList = new ArrayList<String>(Arrays.asList(exitServerAdsNumberString.split(",")));
                finalExitAdsArrayList = whenDataSizeEqual(allAppsDataFromPhoneArrayList,exitServerAdsNumbersArrayList,exitAdsDataFromPhoneArrayList,finalMainAdsArrayList,context,0);
                //update data into phone
            }
            // Fires the exit callback; an exit list that did not change gets none.
            if(changeLocalExitFile) saveExitAdsDataToPhone(finalExitAdsArrayList);

            // The server numbers are stored, not the phone ones, so the next run compares against
            // what was just applied.
            if(changeNumberFile){
                saveAdsNumbersToPhone(exitAdsNumbersFromServer,mainAdsNumbersFromServer);
            }
            // Cleared so that a later call on this instance starts with fresh snapshots. The
            // rebuild branch below never reads or fills them.
            tempExitAdsArrayList.clear();
            tempMainAdsArrayList.clear();
        }
        else if((exitAdsNumbersFromPhone==null && mainAdsNumbersFromPhone==null) || (exitAdsDataFromPhoneArrayList.size()==0 || mainAdsDataFromPhoneArrayList.size()==0)) {
            //which means exit page not yet saved image/local-files
            //update exit-file, main-file and its image into phone
            changeLocalMainFile = true;
            // Reached when the phone holds no numbers or either stored list is empty. The server
            // numbers are non-null here because loadAds calls this method only after parsing them.
            changeLocalExitFile = true;
            changeNumberFile = true;
            AdsNumbers adsNumbers = new AdsNumbers();
            adsNumbers.setNumbersString(mainAdsNumbersFromServer.getNumbersString());
            String adsString = adsNumbers.getNumbersString();
            ArrayList<String> mainServerAdsNumbersArrayList = new ArrayList<String>(Arrays.asList(adsString.split(",")));
            mainAdsDataFromPhoneArrayList.clear();
            for(int i=0;i<mainServerAdsNumbersArrayList.size();i++){
                try{
                    // Each number becomes both the catalogue key and the icon file name. For
                    // example, "7" gives "7.webp", which is downloaded from the base URL plus that
                    // name.
                    String mainServerAdsRealUrlFromNumbers = mainServerAdsNumbersArrayList.get(i) + imageExtension;
                    AdsData data = new AdsData();
                    // findPosition returns 0 when no catalogue entry matches, so an unknown number
                    // takes its name, store link and version from the first catalogue entry. With
                    // an empty catalogue, get(0) throws and the catch below skips that number.
                    AdsData adsData = allAppsDataFromPhoneArrayList.get(findPosition(allAppsDataFromPhoneArrayList,mainServerAdsRealUrlFromNumbers));
                    // The download finishes before the text fields are set. A failed download
                    // stores a null path, and the entry is still added to the list.
                    data.setPhonePathForAppIcon(saveImage(appIconServerPartialLink+mainServerAdsRealUrlFromNumbers,mainServerAdsRealUrlFromNumbers));
                    data.setAppName(adsData.getAppName());
                    data.setAppIconServerLink(mainServerAdsRealUrlFromNumbers);
                    data.setAppPlayStoreLink(adsData.getAppPlayStoreLink());
                    data.setVersionNumber(adsData.getVersionNumber());
                    mainAdsDataFromPhoneArrayList.add(data);
                }
                catch (Exception e){
                    // A failure drops only this one entry, so the rebuilt list can end up shorter
                    // than the numbers string saved below.
                    e.printStackTrace();
                }
            }
            // Entries are appended to the list passed in, which was emptied above.
            if(changeLocalMainFile) saveMainAdsDataToPhone(mainAdsDataFromPhoneArrayList);


            // Runs the same rebuild for the exit list, after the main list has already been handed
            // to its writer thread.
            AdsNumbers adsNumbers2 = new AdsNumbers();
            adsNumbers2.setNumbersString(exitAdsNumbersFromServer.getNumbersString());
            String adsString2 = adsNumbers2.getNumbersString();
            ArrayList<String> exitServerAdsNumbersArrayList = new ArrayList<String>(Arrays.asList(adsString2.split(",")));
            exitAdsDataFromPhoneArrayList.clear();
            for(int i=0;i<exitServerAdsNumbersArrayList.size();i++){
                try{
                    String exitServerAdsRealUrlFromNumbers = exitServerAdsNumbersArrayList.get(i) + imageExtension;
                    AdsData data = new AdsData();
                    AdsData adsData = allAppsDataFromPhoneArrayList.get(findPosition(allAppsDataFromPhoneArrayList,exitServerAdsRealUrlFromNumbers));
                    // An icon already fetched for the main list is downloaded again here, because
                    // saveImage deletes any existing file and writes it anew.
                    data.setPhonePathForAppIcon(saveImage(appIconServerPartialLink+exitServerAdsRealUrlFromNumbers,exitServerAdsRealUrlFromNumbers));
                    data.setAppName(adsData.getAppName());
                    data.setAppIconServerLink(exitServerAdsRealUrlFromNumbers);
                    data.setAppPlayStoreLink(adsData.getAppPlayStoreLink());
                    data.setVersionNumber(adsData.getVersionNumber());
                    exitAdsDataFromPhoneArrayList.add(data);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(changeLocalExitFile) saveExitAdsDataToPhone(exitAdsDataFromPhoneArrayList);
            // The server numbers are saved even when some entries failed, so the next run compares
            // against these numbers although the lists may be missing entries.
            if(changeNumberFile) saveAdsNumbersToPhone(exitAdsNumbersFromServer,mainAdsNumbersFromServer);
        }




    }

    /**
     * 0 reads the exit_ads array and any other value reads main_ads; both arms build the same five
     * fields. A JSONException, such as a missing required key in one element, stops parsing at
     * that element. The entries built before it are returned, and those after it are lost.
     */
    private ArrayList<AdsData> getAdsArrayListData(String jsonString, int exitOrMain){
        if(exitOrMain==0){
            ArrayList<AdsData> finalArrayList = new ArrayList<>();
            try{
                JSONObject jsonObject = new JSONObject(jsonString);
                if(jsonObject != JSONObject.NULL){
                    // getJSONArray throws instead of returning null when the key is absent, which
                    // lands in the catch below and returns an empty list.
                    JSONArray jsonArray = jsonObject.getJSONArray("exit_ads");
                    if(jsonArray!=null) {
                        if(jsonArray.length()>0){
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject adsJsonObject = jsonArray.getJSONObject(i);
                                if(adsJsonObject!=JSONObject.NULL){
                                    AdsData data = new AdsData();
                                    data.setAppName(adsJsonObject.getString(LaunchActivity.KEY_APP_NAME));
                                    data.setAppIconServerLink(adsJsonObject.getString(LaunchActivity.KEY_APP_ICON_LINK));
                                    try{
                                        // The local path is optional. Saving a null path leaves
                                        // the key out of the JSON, because JSONObject.put with a
                                        // null value removes the mapping, so its absence is caught
                                        // here and the entry is kept.
                                        String localPicPath = adsJsonObject.getString(LaunchActivity.KEY_LOCAL_PATH_FOR_APP_ICON);
                                        if(localPicPath!=null) data.setPhonePathForAppIcon(localPicPath);
                                    }
                                    catch (Exception e){e.printStackTrace();}
                                    data.setAppPlayStoreLink(adsJsonObject.getString(LaunchActivity.KEY_APP_PLAY_STORE_LINK));
                                    data.setVersionNumber(adsJsonObject.getInt(LaunchActivity.KEY_VERSION_NUMBER));
                                    finalArrayList.add(data);
                                }
                            }
                        }
                    }

                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return finalArrayList;
        }
        else{
            ArrayList<AdsData> finalArrayList = new ArrayList<>();
            try{
                JSONObject jsonObject = new JSONObject(jsonString);
                if(jsonObject != JSONObject.NULL){
                    JSONArray jsonArray = jsonObject.getJSONArray("main_ads");
                    if(jsonArray!=null) {
                        if(jsonArray.length()>0){
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject adsJsonObject = jsonArray.getJSONObject(i);
                                if(adsJsonObject!=JSONObject.NULL){
                                    AdsData data = new AdsData();
                                    data.setAppName(adsJsonObject.getString(LaunchActivity.KEY_APP_NAME));
                                    data.setAppIconServerLink(adsJsonObject.getString(LaunchActivity.KEY_APP_ICON_LINK));
                                    try{
                                        String localPicPath = adsJsonObject.getString(LaunchActivity.KEY_LOCAL_PATH_FOR_APP_ICON);
                                        if(localPicPath!=null) data.setPhonePathForAppIcon(localPicPath);
                                    }
                                    catch(Exception e){e.printStackTrace();}
                                    data.setAppPlayStoreLink(adsJsonObject.getString(LaunchActivity.KEY_APP_PLAY_STORE_LINK));
                                    data.setVersionNumber(adsJsonObject.getInt(LaunchActivity.KEY_VERSION_NUMBER));
                                    finalArrayList.add(data);
                                }
                            }
                        }
                    }

                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return finalArrayList;
        }
    }

    /**
     * A linear search on the icon link, which already includes the extension. It returns 0 both
     * for a match at index 0 and for no match at all, so callers cannot tell the two apart. On an
     * empty list, the callers' get(0) throws.
     */
    private int findPosition(ArrayList<AdsData> allAppsDataFromPhone, String mainServerAdsRealUrlFromNumbers) {
        for(int i=0;i<allAppsDataFromPhone.size();i++){
            if(allAppsDataFromPhone.get(i).getAppIconServerLink().equals(mainServerAdsRealUrlFromNumbers))
                return i;
        }
        return 0;
    }

    /**
     * Builds the catalogue from all_ads and reads no local icon path. A whoSend of "fromServer"
     * (case-insensitive) appends imageExtension to each icon link, and any other value keeps the
     * link as stored. Either way the links end in the same key form, for example server "7"
     * becomes "7.webp".
     */
    private ArrayList<AdsData> getAllAdsData(String jsonString, String whoSend) {
        ArrayList<AdsData> finalArrayList = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject != JSONObject.NULL){
                JSONArray jsonArray = jsonObject.getJSONArray("all_ads");
                if(jsonArray!=null) {
                    if(jsonArray.length()>0){
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject adsJsonObject = jsonArray.getJSONObject(i);
                            if(adsJsonObject!=JSONObject.NULL){
                                AdsData data = new AdsData();
                                data.setAppName(adsJsonObject.getString(LaunchActivity.KEY_APP_NAME));
                                if(whoSend.equalsIgnoreCase("fromServer")){
                                    String jsonLink = adsJsonObject.getString(LaunchActivity.KEY_APP_ICON_LINK) + imageExtension;
                                    data.setAppIconServerLink(jsonLink);
                                }
                                else{
                                    data.setAppIconServerLink(adsJsonObject.getString(LaunchActivity.KEY_APP_ICON_LINK));
                                }
                                data.setAppPlayStoreLink(adsJsonObject.getString(LaunchActivity.KEY_APP_PLAY_STORE_LINK));
                                data.setVersionNumber(adsJsonObject.getInt(LaunchActivity.KEY_VERSION_NUMBER));
                                finalArrayList.add(data);
                            }
                        }
                    }
                }

            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return finalArrayList;
    }

    /**
     * 0 reads the exit file, 1 reads the main file, and any other value returns an empty string.
     * Lines are joined without separators, which keeps the JSON valid because JSONObject.toString
     * writes no raw line breaks. On a read error any partial content is discarded, so callers
     * never parse half a file.
     */
    private String getSelectedAdsDataFromPhone(int exitOrMain) {

        File fileRead = null;
        if(exitOrMain==0){
            fileRead = new File(pathForStoringExitAdsInPhone);
        }
        else if(exitOrMain==1){
            fileRead = new File(pathForStoringMainAdsInPhone);
        }
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        if((fileRead!=null) && fileRead.exists()) {
            try {
                reader = new BufferedReader(new FileReader(fileRead));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if(builder.length()>0) builder.delete(0,builder.length());
            }
            finally {
                try{
                    if(reader!=null){
                        reader.close();
                    }
                }
                catch (IOException e){e.printStackTrace();};
            }

        }
        return builder.toString();
    }

    /**
     * Writes {exit_ads:{app_numbers}, main_ads:{app_numbers}}, the same shape that both numbers
     * parsers read. Nothing happens if either argument is null. The write runs on a new thread and
     * this method returns at once.
     */
    private void saveAdsNumbersToPhone(AdsNumbers exitAdsNumbersFromServer, AdsNumbers mainAdsNumbersFromServer){
        if(exitAdsNumbersFromServer!=null && mainAdsNumbersFromServer!=null){
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject exitJsonObj;
                    JSONObject mainJSONObj;
                    String stringData=null;
                    try {
                        exitJsonObj = new JSONObject();
                        exitJsonObj.put(KEY_APP_NUMBERS,exitAdsNumbersFromServer.getNumbersString());
                        mainJSONObj = new JSONObject();
                        mainJSONObj.put(KEY_APP_NUMBERS,mainAdsNumbersFromServer.getNumbersString());
                        jsonObject.put("exit_ads", exitJsonObj);
                        jsonObject.put("main_ads", mainJSONObj);
                        stringData = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(stringData!=null){
                        FileOutputStream outputStream = null;
                        try {
                            File tempFile = new File(pathForStoringAdsNumbersInPhone);
                            // Creates the Glauncherads folder on the first save. The old file is
                            // deleted and then rewritten in full, so if the process dies in
                            // between there is no numbers file, and the next run takes the rebuild
                            // branch.
                            tempFile.getParentFile().mkdirs();
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            outputStream = new FileOutputStream(tempFile);
                            // getBytes here and FileReader in the readers both use the platform
                            // default charset, so what is read back matches what was written.
                            outputStream.write(stringData.getBytes());

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try{
                                if(outputStream != null){
                                    outputStream.close();
                                }
                            }
                            catch (IOException e){
                                e.printStackTrace();
                            }
                        }



                    }
                }
            });
            thread.start();
        }
    }


    /**
     * Serialises the list into {main_ads:[...]} on a new thread, using the five fields
     * getAdsArrayListData reads back. The finally block notifies the main listener on the calling
     * thread right after start(). It does so even when the list is null or empty and nothing is
     * written, so the callback does not wait for the file.
     */
    private void saveMainAdsDataToPhone(ArrayList<AdsData> mainAdsDataFromPhoneArrayList) {
        try{
            if(mainAdsDataFromPhoneArrayList!=null && mainAdsDataFromPhoneArrayList.size()>0){
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObj;
                        String stringData=null;
                        try {
                            // The writer thread reads the list after this method has returned, so
                            // the caller must not change it afterwards. The callers in this class
                            // only change the other list after saving.
                            for(int i=0;i<mainAdsDataFromPhoneArrayList.size();i++){
                                AdsData data = mainAdsDataFromPhoneArrayList.get(i);
                                jsonObj = new JSONObject();
                                jsonObj.put(LaunchActivity.KEY_APP_NAME, data.getAppName());
                                jsonObj.put(LaunchActivity.KEY_APP_ICON_LINK, data.getAppIconServerLink());
                                jsonObj.put(LaunchActivity.KEY_APP_PLAY_STORE_LINK, data.getAppPlayStoreLink());
                                // A null local path drops this key from the JSON, which
                                // getAdsArrayListData tolerates when it reads the file back.
                                jsonObj.put(LaunchActivity.KEY_LOCAL_PATH_FOR_APP_ICON, data.getPhonePathForAppIcon());
                                jsonObj.put(LaunchActivity.KEY_VERSION_NUMBER, data.getVersionNumber());
                                jsonArray.put(i, jsonObj);
                            }

                            jsonObject.put("main_ads", jsonArray);
                            stringData = jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(stringData!=null){
                            FileOutputStream outputStream = null;
                            try {
                                File tempFile = new File(pathForStoringMainAdsInPhone);
                                tempFile.getParentFile().mkdirs();
                                if (tempFile.exists()) {
                                    tempFile.delete();
                                }
                                outputStream = new FileOutputStream(tempFile);
                                outputStream.write(stringData.getBytes());

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try{
                                    if(outputStream != null){
                                        outputStream.close();
                                    }
                                }
                                catch (IOException e){
                                    e.printStackTrace();
                                }
                            }



                        }
                    }
                });
                thread.start();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            notifyListeners(listener,1);
        }
    }





    /**
     * Works like the main save, but writes the exit_ads array to the exit file and notifies the
     * exit callback with 0, with the same timing.
     */
    private void saveExitAdsDataToPhone(ArrayList<AdsData> exitAdsDataFromPhoneArrayList) {
        try{
            if(exitAdsDataFromPhoneArrayList!=null && exitAdsDataFromPhoneArrayList.size()>0){
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObj;
                        String stringData=null;
                        try {
                            for(int i=0;i<exitAdsDataFromPhoneArrayList.size();i++){
                                AdsData data = exitAdsDataFromPhoneArrayList.get(i);
                                jsonObj = new JSONObject();
                                jsonObj.put(LaunchActivity.KEY_APP_NAME, data.getAppName());
                                jsonObj.put(LaunchActivity.KEY_APP_ICON_LINK, data.getAppIconServerLink());
                                jsonObj.put(LaunchActivity.KEY_APP_PLAY_STORE_LINK, data.getAppPlayStoreLink());
                                jsonObj.put(LaunchActivity.KEY_LOCAL_PATH_FOR_APP_ICON, data.getPhonePathForAppIcon());
                                jsonObj.put(LaunchActivity.KEY_VERSION_NUMBER, data.getVersionNumber());
                                jsonArray.put(i, jsonObj);
                            }

                            jsonObject.put("exit_ads", jsonArray);
                            stringData = jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(stringData!=null){
                            FileOutputStream outputStream = null;
                            try {
                                File tempFile = new File(pathForStoringExitAdsInPhone);
                                tempFile.getParentFile().mkdirs();
                                if (tempFile.exists()) {
                                    tempFile.delete();
                                }
                                outputStream = new FileOutputStream(tempFile);
                                outputStream.write(stringData.getBytes());

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try{
                                    if(outputStream != null){
                                        outputStream.close();
                                    }
                                }
                                catch (IOException e){
                                    e.printStackTrace();
                                }
                            }



                        }
                    }
                });
                thread.start();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            notifyListeners(listener,0);
        }
    }





    /**
     * Writes {version:{number}, all_ads:[...]} without local icon paths. The stored links already
     * carry the extension, which is why loadAds reads them back with fromPhone. No listener is
     * notified.
     */
    private void saveAllAppsDataToPhone(int serverAllAppsDataVersionNumber, ArrayList<AdsData> allAppsDataFromPhoneArrayList) {
        if(allAppsDataFromPhoneArrayList!=null && allAppsDataFromPhoneArrayList.size()>0){
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObj;
                    String stringData=null;
                    try {
                        for(int i=0;i<allAppsDataFromPhoneArrayList.size();i++){
                            AdsData data = allAppsDataFromPhoneArrayList.get(i);
                            jsonObj = new JSONObject();
                            jsonObj.put(LaunchActivity.KEY_APP_NAME, data.getAppName());
                            jsonObj.put(LaunchActivity.KEY_APP_ICON_LINK, data.getAppIconServerLink());
                            jsonObj.put(LaunchActivity.KEY_APP_PLAY_STORE_LINK, data.getAppPlayStoreLink());
                            jsonObj.put(LaunchActivity.KEY_VERSION_NUMBER, data.getVersionNumber());
                            jsonArray.put(i,jsonObj);
                        }
                        JSONObject jsonVersionObj = new JSONObject();
                        jsonVersionObj.put("number", serverAllAppsDataVersionNumber);
                        jsonObject.put("version", jsonVersionObj);
                        jsonObject.put("all_ads", jsonArray);
                        stringData = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(stringData!=null){
                        FileOutputStream outputStream = null;
                        try {
                            File tempFile = new File(pathForStoringAllAppsInPhone);
                            tempFile.getParentFile().mkdirs();
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            outputStream = new FileOutputStream(tempFile);
                            outputStream.write(stringData.getBytes());

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try{
                                if(outputStream != null){
                                    outputStream.close();
                                }
                            }
                            catch (IOException e){
                                e.printStackTrace();
                            }
                        }



                    }
                }
            });
            thread.start();
        }
    }




    /**
     * Walks the server numbers by index and updates the phone entry at the same index in place
     * through saveLatestDataInPhone, then returns that same list. The list needs at least as many
     * entries as there are numbers, or get(i) throws. Phone entries beyond the last number are
     * kept unchanged.
     */
    private ArrayList<AdsData> whenDataSizeEqual(ArrayList<AdsData> allAppsDataFromPhoneArrayList, ArrayList<String> mainServerAdsNumbersArrayList, ArrayList<AdsData> exitAdsDataFromPhoneArrayList, ArrayList<AdsData> mainAdsDataFromPhoneArrayList, Context context, int exitOrMain) {
        for(int i=0;i<mainServerAdsNumbersArrayList.size();i++){
            AdsData data;
            if(exitOrMain==0) data = exitAdsDataFromPhoneArrayList.get(i);
            else data =  mainAdsDataFromPhoneArrayList.get(i);
            //local images
            String mainServerAdsRealUrlFromNumbers = mainServerAdsNumbersArrayList.get(i) + imageExtension;
            AdsData adsData = allAppsDataFromPhoneArrayList.get(findPosition(allAppsDataFromPhoneArrayList,mainServerAdsRealUrlFromNumbers));
            saveLatestDataInPhone(data,adsData,mainServerAdsRealUrlFromNumbers,context,exitOrMain);
            //and then move to the next through for-loop
        }

        if(exitOrMain==0) return exitAdsDataFromPhoneArrayList;
        else return mainAdsDataFromPhoneArrayList;
    }

    /**
     * Works like whenDataSizeEqual, but for an index beyond the phone list it first appends a
     * blank AdsData, which saveLatestDataInPhone then fills. For example, with 3 phone entries and
     * 5 numbers, entries 0 to 2 are updated and entries 3 and 4 are appended and filled. A blank
     * entry's unset fields make the equality check there fail, so it is filled even when its icon
     * already exists.
     */
    private ArrayList<AdsData> WhenServerDataIsMore(ArrayList<AdsData> allAppsDataFromPhoneArrayList, ArrayList<String> mainServerAdsNumbersArrayList, ArrayList<AdsData> exitAdsDataFromPhoneArrayList, ArrayList<AdsData> mainAdsDataFromPhoneArrayList, Context context, int exitOrMain) {
        for(int i=0;i<mainServerAdsNumbersArrayList.size();i++){
            AdsData data;
            if(exitOrMain==0){
                if(i<exitAdsDataFromPhoneArrayList.size()) data = exitAdsDataFromPhoneArrayList.get(i);
                else {
                    data = new AdsData();//just to avoid crash
                    //just to avoid crash for exitAdsDataFromPhoneArrayList with main arraylist
                    exitAdsDataFromPhoneArrayList.add(data);
                }
            }
            else{
                if(i<mainAdsDataFromPhoneArrayList.size()) data =  mainAdsDataFromPhoneArrayList.get(i);
                else {
                    data = new AdsData();//just to avoid crash
                    //just to avoid crash for mainAdsDataFromPhoneArrayList with nothing
                    mainAdsDataFromPhoneArrayList.add(data);
                }
            }

            //local images
            String mainServerAdsRealUrlFromNumbers = mainServerAdsNumbersArrayList.get(i) + imageExtension;
            AdsData adsData = allAppsDataFromPhoneArrayList.get(findPosition(allAppsDataFromPhoneArrayList,mainServerAdsRealUrlFromNumbers));
            saveLatestDataInPhone(data,adsData,mainServerAdsRealUrlFromNumbers,context,exitOrMain);
            //and then move to the next through for-loop
        }

        if(exitOrMain==0) return exitAdsDataFromPhoneArrayList;
        else return mainAdsDataFromPhoneArrayList;
    }

    /**
     * Updates the first n phone entries, where n is the count of server numbers, and removes the
     * rest. After remove(i), the i-- makes the loop look at the same index again, which now holds
     * the next entry. For example, with 5 entries and 3 numbers, entries 0 to 2 are updated, then
     * index 3 is removed twice, leaving 3 entries.
     */
    private ArrayList<AdsData> WhenServerDataIsLess(ArrayList<AdsData> allAppsDataFromPhoneArrayList, ArrayList<String> mainServerAdsNumbersArrayList, ArrayList<AdsData> exitAdsDataFromPhoneArrayList, ArrayList<AdsData> mainAdsDataFromPhoneArrayList, Context context, int exitOrMain) {
        //remove those extra data from phone-array, then update the rest of the data
        if(exitOrMain==0){
            //removes exceeded data...rest will fall inside same common data update method as before
            for(int i=0;i<exitAdsDataFromPhoneArrayList.size();i++){
                if(i<mainServerAdsNumbersArrayList.size()){
                    AdsData data = exitAdsDataFromPhoneArrayList.get(i);
                    //local images
                    String mainServerAdsRealUrlFromNumbers = mainServerAdsNumbersArrayList.get(i) + imageExtension;
                    AdsData adsData = allAppsDataFromPhoneArrayList.get(findPosition(allAppsDataFromPhoneArrayList,mainServerAdsRealUrlFromNumbers));
                    saveLatestDataInPhone(data,adsData,mainServerAdsRealUrlFromNumbers,context,exitOrMain);
                    //and then move to the next through for-loop
                }
                else{
                    //remove here
                    exitAdsDataFromPhoneArrayList.remove(i);
                    i--;
                }
            }
        }
        else{
            for(int i=0;i<mainAdsDataFromPhoneArrayList.size();i++){
                if(i<mainServerAdsNumbersArrayList.size()){
                    AdsData data = mainAdsDataFromPhoneArrayList.get(i);
                    //local images
                    String mainServerAdsRealUrlFromNumbers = mainServerAdsNumbersArrayList.get(i) + imageExtension;
                    AdsData adsData = allAppsDataFromPhoneArrayList.get(findPosition(allAppsDataFromPhoneArrayList,mainServerAdsRealUrlFromNumbers));
                    saveLatestDataInPhone(data,adsData,mainServerAdsRealUrlFromNumbers,context,exitOrMain);
                    //and then move to the next through for-loop
                }
                else{
                    //remove here
                    mainAdsDataFromPhoneArrayList.remove(i);
                    i--;
                }
            }
        }

        if(exitOrMain==0) return exitAdsDataFromPhoneArrayList;
        else return mainAdsDataFromPhoneArrayList;
    }

    /**
     * Brings one list entry in line with the catalogue entry for its key, in one of three cases.
     * If the icon file is missing, it downloads the icon and copies every field. If the icon
     * exists but the catalogue version is newer than the snapshot version, it downloads again and
     * copies. Otherwise it compares only the text fields and copies them if they differ. Each
     * rewrite sets the flag of its own list so the caller saves that list.
     */
    private void saveLatestDataInPhone(AdsData fileDataFromPhone, AdsData allDataFromPhone, String mainServerAdsRealUrlFromNumbers, Context context,  int exitOrMain) {
        // Checks only that the file exists. A failed download leaves no file behind, so the next
        // sync takes the missing-icon path and tries again.
        boolean imagePresent = isFilePresent(mainServerAdsRealUrlFromNumbers);
        if(!imagePresent){
                try{
                    //there will not be any picture....which means unknown versions appeared which are not stored as local data in phone too
                    //but only present inside allApps-data in phone and server too
                    //so now update picture+name+link(play_store)+version+new_appstring in fileDataFromPhone
                    //change those data in just file also which are necessarily sent

                    fileDataFromPhone.setPhonePathForAppIcon(saveImage(appIconServerPartialLink+mainServerAdsRealUrlFromNumbers,mainServerAdsRealUrlFromNumbers));
                    // If the download failed, the path set above is null, but the text fields are
                    // still copied and the flag is still set. The entry is then saved without a
                    // local icon path.
                    fileDataFromPhone.setAppName(allDataFromPhone.getAppName());
                    fileDataFromPhone.setAppIconServerLink(mainServerAdsRealUrlFromNumbers);
                    fileDataFromPhone.setAppPlayStoreLink(allDataFromPhone.getAppPlayStoreLink());
                    fileDataFromPhone.setVersionNumber(allDataFromPhone.getVersionNumber());
                    if(exitOrMain==0) changeLocalExitFile = true;
                    else if(exitOrMain==1) changeLocalMainFile = true;

                }
                catch (Exception e){
                    e.printStackTrace();
                }
        }
        else{
            //image present
            //take the position from allAppsData from server
            //then check whether its version is greater than local picture from phone data or not
            //this means there is a difference between local-version and the website-version
            //so update picture+name+link(play_store)+version+new_appstring inside fileDataFromPhone

            int fileDataFromPhoneVersionNumber = getCorrespondingVersionNumberFromPhoneData(mainServerAdsRealUrlFromNumbers,tempExitAdsArrayList,tempMainAdsArrayList);
            // A snapshot version of 0, meaning no entry with this key was on disk, never triggers
            // a new download. For example, snapshot 2 and catalogue 3 fetch the icon again, while
            // catalogue 2 or lower goes on to the field check.
            if(fileDataFromPhoneVersionNumber!=0 && allDataFromPhone.getVersionNumber()>fileDataFromPhoneVersionNumber) {
                try{
                    //change those data in just file also which are necessarily sent
                    fileDataFromPhone.setPhonePathForAppIcon(saveImage(appIconServerPartialLink+mainServerAdsRealUrlFromNumbers,mainServerAdsRealUrlFromNumbers));
                    fileDataFromPhone.setAppName(allDataFromPhone.getAppName());
                    fileDataFromPhone.setAppIconServerLink(mainServerAdsRealUrlFromNumbers);
                    fileDataFromPhone.setAppPlayStoreLink(allDataFromPhone.getAppPlayStoreLink());
                    fileDataFromPhone.setVersionNumber(allDataFromPhone.getVersionNumber());
                    if(exitOrMain==0) changeLocalExitFile = true;
                    else if(exitOrMain==1) changeLocalMainFile = true;

                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            else{
                // Only the store link, name and icon link are compared. A version that differs
                // without passing the check above is not copied when these three match.
                if(allDataFromPhone.getAppPlayStoreLink().equals(fileDataFromPhone.getAppPlayStoreLink())
                        && allDataFromPhone.getAppName().equals(fileDataFromPhone.getAppName())
                        && allDataFromPhone.getAppIconServerLink().equals(fileDataFromPhone.getAppIconServerLink())){
                    //no need to do anything
                }
                else{
                    //it is present in allapps but not in value-file
                    //so update name+link(play_store)+version+new_appstring inside fileDataFromPhone
                    fileDataFromPhone.setAppName(allDataFromPhone.getAppName());
                    // The path is rebuilt from the icon folder and the key instead of being
                    // downloaded, since the file was found present. It names the same file that
                    // saveImage writes.
                    fileDataFromPhone.setPhonePathForAppIcon(pathForStoringImagesInPhone+mainServerAdsRealUrlFromNumbers);
                    fileDataFromPhone.setAppIconServerLink(mainServerAdsRealUrlFromNumbers);
                    fileDataFromPhone.setAppPlayStoreLink(allDataFromPhone.getAppPlayStoreLink());
                    fileDataFromPhone.setVersionNumber(allDataFromPhone.getVersionNumber());
                    if(exitOrMain==0) changeLocalExitFile = true;
                    else if(exitOrMain==1) changeLocalMainFile = true;
                }
            }
        }

    }

    /**
     * Called with the snapshot lists, not the live ones. It searches the exit snapshot first, then
     * the main one, and returns the first matching version, or 0 when none matches. A key present
     * in both lists therefore takes its version from the exit snapshot.
     */
    private int getCorrespondingVersionNumberFromPhoneData(String mainServerAdsRealUrlFromNumbers, ArrayList<AdsData> exitAdsDataFromPhoneArrayList, ArrayList<AdsData> mainAdsDataFromPhoneArrayList) {
        for(int i=0;i<exitAdsDataFromPhoneArrayList.size();i++){
            AdsData data = exitAdsDataFromPhoneArrayList.get(i);
            if(mainServerAdsRealUrlFromNumbers.equals(data.getAppIconServerLink())){
                return data.getVersionNumber();
            }
        }
        for(int i=0;i<mainAdsDataFromPhoneArrayList.size();i++){
            AdsData data = mainAdsDataFromPhoneArrayList.get(i);
            if(mainServerAdsRealUrlFromNumbers.equals(data.getAppIconServerLink())){
                return data.getVersionNumber();
            }
        }
        return 0;
    }

    /**
     * Fetches the all-apps JSON. It returns "" on an I/O error, also when the connection fails.
     */
    private String getAdsStringFromServer(){
        // The response is parsed as the catalogue. Its lines are joined without separators, just
        // as the local files are read.
        String adsDataLink = LaunchActivity.URL_SERVER;
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        InputStream inStream = null;

        StringBuilder builder = new StringBuilder();
        try {

            URL url = new URL(adsDataLink);

            // Default HttpURLConnection settings apply. getInputStream throws an IOException for
            // an HTTP error status, which the catch below turns into an empty result.
            urlConnection = (HttpURLConnection) url.openConnection();
            inStream = new BufferedInputStream(urlConnection.getInputStream());

            reader = new BufferedReader(
                    new InputStreamReader(inStream));

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Discards any partial response, so callers see either a complete body or an empty
            // string.
            if(builder.length()>0) builder.delete(0,builder.length());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if(inStream!=null){
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(reader!=null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Performs the same fetch as getAdsStringFromServer, but for the numbers JSON. Any I/O error
     * gives an empty string, which makes loadAds skip the list matching entirely.
     */
    private String getAdsNumbersFromServer(){
        String adsDataLink = LaunchActivity.URL_NUMBERS_SERVER;
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        InputStream inStream = null;

        StringBuilder builder = new StringBuilder();
        try {

            URL url = new URL(adsDataLink);

            urlConnection = (HttpURLConnection) url.openConnection();
            inStream = new BufferedInputStream(urlConnection.getInputStream());

            reader = new BufferedReader(
                    new InputStreamReader(inStream));

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            if(builder.length()>0) builder.delete(0,builder.length());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if(inStream!=null){
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(reader!=null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }



    /**
     * Reads app_numbers from the exit_ads object for 0 and from main_ads for any other value. It
     * always returns a new AdsNumbers. On a parse error or a missing key, that object's numbers
     * string is simply never set.
     */
    private AdsNumbers getAdsNumbersDataFromPhone(String numbersDataFromPhoneString, int exitOrMain) {
        if(exitOrMain==0){
            AdsNumbers finalAdsNumber = new AdsNumbers();
            try{
                JSONObject jsonObject = new JSONObject(numbersDataFromPhoneString);
                if(jsonObject != JSONObject.NULL){
                    JSONObject adsJsonObject = jsonObject.getJSONObject("exit_ads");
                    if(adsJsonObject!=JSONObject.NULL){
                        finalAdsNumber.setNumbersString(adsJsonObject.getString(KEY_APP_NUMBERS));
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return finalAdsNumber;
        }
        else{
            AdsNumbers finalAdsNumber = new AdsNumbers();
            try{
                JSONObject jsonObject = new JSONObject(numbersDataFromPhoneString);
                if(jsonObject != JSONObject.NULL){
                    JSONObject adsJsonObject = jsonObject.getJSONObject("main_ads");
                    if(adsJsonObject!=JSONObject.NULL){
                        finalAdsNumber.setNumbersString(adsJsonObject.getString(KEY_APP_NUMBERS));
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return finalAdsNumber;
        }
    }

    /**
     * Parses the server's numbers JSON exactly as the phone parser does. The two share one shape,
     * which lets saveAdsNumbersToPhone store the server numbers in the form the phone parser
     * reads.
     */
    private AdsNumbers getAdsNumbersDataFromServer(String numbersDataFromServerString, int exitOrMain) {
        if(exitOrMain==0){
            AdsNumbers finalAdsNumber = new AdsNumbers();
            try{
                JSONObject jsonObject = new JSONObject(numbersDataFromServerString);
                if(jsonObject != JSONObject.NULL){
                    JSONObject adsJsonObject = jsonObject.getJSONObject("exit_ads");
                    if(adsJsonObject!=JSONObject.NULL){
                        finalAdsNumber.setNumbersString(adsJsonObject.getString(KEY_APP_NUMBERS));
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return finalAdsNumber;
        }
        else{
            AdsNumbers finalAdsNumber = new AdsNumbers();
            try{
                JSONObject jsonObject = new JSONObject(numbersDataFromServerString);
                if(jsonObject != JSONObject.NULL){
                    JSONObject adsJsonObject = jsonObject.getJSONObject("main_ads");
                    if(adsJsonObject!=JSONObject.NULL){
                        finalAdsNumber.setNumbersString(adsJsonObject.getString(KEY_APP_NUMBERS));
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return finalAdsNumber;
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. It does not
     * check that the servers can be reached.
     */
    private boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }



    /**
     * Uses the same read pattern as getSelectedAdsDataFromPhone, for the catalogue file. A missing
     * file or a read error gives an empty string, which leaves the catalogue empty and its version
     * at 0.
     */
    private String getAllAdsDataFromPhone() {
        File fileRead = new File(pathForStoringAllAppsInPhone);

        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        if(fileRead.exists()) {
            try {
                reader = new BufferedReader(new FileReader(fileRead));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if(builder.length()>0) builder.delete(0,builder.length());
            }
            finally {
                try{
                    if(reader!=null){
                        reader.close();
                    }
                }
                catch (IOException e){e.printStackTrace();};
            }
        }
        return builder.toString();
    }

    /**
     * Reads the numbers file. An empty result leaves both phone AdsNumbers null in loadAds, which
     * sends the sync down the rebuild branch.
     */
    private String getAdsNumbersDataFromPhone() {
        File fileRead = new File(pathForStoringAdsNumbersInPhone);
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        if(fileRead.exists()) {
            try {
                reader = new BufferedReader(new FileReader(fileRead));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if(builder.length()>0) builder.delete(0,builder.length());
            }
            finally {
                try{
                    if(reader!=null){
                        reader.close();
                    }
                }
                catch (IOException e){e.printStackTrace();};
            }
        }
        return builder.toString();
    }

    /**
     * The folder path already ends in a slash, so the extra one gives a double slash. java.io.File
     * collapses it, so this names the same file saveImage writes.
     */
    private boolean isFilePresent(String imageUrl) {
        String finalFileLink = pathForStoringImagesInPhone + "/" + imageUrl;
        File file = new File(finalFileLink);
        return file.exists();
    }

    /**
     * Downloads urlPath into the icons directory under the given file name. It returns the
     * absolute path on success and null when the download failed, and then leaves no file behind,
     * so a later sync fetches it again. A null URL returns "".
     */
    private String saveImage(String urlPath, String oldFinalImageName) {
        if(urlPath==null) return "";

        InputStream input = null;
        FileOutputStream outStream = null;
        String imageLink = null;

        // download the file
        try{
            // When opening fails, input stays null. The old file is still deleted below.
            input = ((HttpURLConnection) new URL(urlPath).openConnection()).getInputStream();
        }
        catch (IOException e){
            e.printStackTrace();
        }

        try {
            // The file name is the key, for example 7.webp, so each catalogue entry maps to one
            // icon file that both lists share.
            File tempFile = new File(pathForStoringImagesInPhone+oldFinalImageName);
            tempFile.getParentFile().mkdirs();
            // The old icon is deleted before writing, and a failed download's file is deleted at
            // the end, so isFilePresent does not report it as present.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            outStream = new FileOutputStream(tempFile);
            // Transfer bytes from the inputstream to the output file
            byte[] buffer = new byte[4096];
            int len = 0;
            // imageLink is set only after the whole stream has been copied without an exception,
            // so a broken transfer leaves it null.
            if(input!=null){
                while((len=input.read(buffer)) != -1){
                    outStream.write(buffer, 0, len);
                }
                imageLink = tempFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if(input!=null) input.close();
                if(outStream!=null) outStream.close();
            }
            catch (IOException e){
                e.printStackTrace();
            }
        }//file down-load part
        // FileOutputStream already created the file even when input was null, so this removes that
        // empty or partial file.
        if(imageLink==null) new File(pathForStoringImagesInPhone+oldFinalImageName).delete();

        return imageLink;
    }

}
