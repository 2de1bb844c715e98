/*
 * Caches the media files of Parse objects in TheDistanceApplication.directory, naming each local
 * copy after its ParseFile's name. The createParseFileListFrom methods select files whose local
 * copy is missing or not newer than the owning object's updatedAt. downloadMediaFile and
 * DownloadMedia fetch files through their URL into that folder. checkForFile returns a cached path
 * or starts a background download. The other methods delete one file or the whole folder, or log
 * the folder's contents.
 */
package uk.co.valleno.driverHandbook.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Section;
import uk.co.valleno.driverHandbook.model.VehicleType;

public class ImageStoreManager {

    public static List<ParseFile> createParseFileListFromVehicleTypes(List<VehicleType> vehicleTypeList){
        List<ParseFile> fileList = new ArrayList<>();

        for (VehicleType vehicleType : vehicleTypeList) {
            // Queues media with no local copy newer than its object. For example, an object
            // updated at 10:00 whose copy was written at 09:59 is queued again.
            if (vehicleType.getMedia() != null && !fileExistsAndUpdated(vehicleType.getMedia(), vehicleType.getUpdatedAt())) {
                fileList.add(vehicleType.getMedia());
            }
        }

        return fileList;
    }

    public static List<ParseFile> createParseFileListFromSections(List<Section> sectionList){
        List<ParseFile> fileList = new ArrayList<>();


        for (Section section : sectionList) {
            if (section.getMedia() != null && !fileExistsAndUpdated(section.getMedia(), section.getUpdatedAt() )) {
                fileList.add(section.getMedia());
            }
        }

        return fileList;
    }

    public static List<ParseFile> createParseFileListFromContentItems(List<ContentItem> contentItemsList){
        List<ParseFile> fileList = new ArrayList<>();


        for (ContentItem contentItem : contentItemsList) {
            if (contentItem.getMedia() != null && !fileExistsAndUpdated(contentItem.getMedia(), contentItem.getUpdatedAt())) {
                fileList.add(contentItem.getMedia());
            }
        }

        return fileList;
    }

    public static List<ParseFile> createParseFileListFromArticles(List<Article> articleList){
        List<ParseFile> fileList = new ArrayList<>();
        // Only this variant accepts a null list, which gives an empty result.
        if (articleList == null)
            return fileList;

        for (Article article : articleList) {
            if (article.getMedia() != null && !fileExistsAndUpdated(article.getMedia(), article.getUpdatedAt())) {
                fileList.add(article.getMedia());
            }
        }

        return fileList;
    }

    /**
     * A file is fresh only if its local modification time is strictly later than updatedAt;
     * equal counts as stale. updatedAt must be non-null.
     */
    public static boolean fileExistsAndUpdated(ParseFile file, Date updatedAt) {
        // Files are looked up by name, so two objects whose files share a name share one local
        // copy.
        File localFile = new File(TheDistanceApplication.directory, file.getName());

        // For example, with updatedAt at 1000 ms, a file modified at 1000 ms is stale and one
        // modified at 1001 ms is fresh.
        return localFile.isFile() && localFile.lastModified() > updatedAt.getTime();
    }

    public static String checkForFile(ParseFile file) {
        if (file != null) {
            File localFile = new File(TheDistanceApplication.directory, file.getName());
            // Unlike fileExistsAndUpdated, any existing entry counts here, however old it is.
            if (localFile.exists()) {
                return localFile.getPath();
            } else {
                // On a miss, null is returned immediately while the download runs in the
                // background, so only a later call finds the file.
                List<ParseFile> files = new ArrayList<>();
                files.add(file);
                //download it
                DownloadMedia downloadMedia = new DownloadMedia(files);
                downloadMedia.execute();
            }
        }
        return null;
    }

    public static void downloadMediaFile(ParseFile file) throws IOException, ParseException {
        Log.i("Image download: ", file.getUrl());
        File localFile = createFile(file);
        // The download goes to a side file that takes the real name only once complete, so one cut
        // off midway leaves nothing that checkForFile takes for a cached copy.
        File partFile = new File(localFile.getPath() + ".part");
        saveMedia(file, partFile);
        // The download goes to a side file that takes the real name only once complete, and
        // renameTo's result is not checked.
        partFile.renameTo(localFile);
    }

    public static void saveMedia(ParseFile file, File localFile) throws IOException{
        URL url = new URL(file.getUrl());
        InputStream in = new BufferedInputStream(url.openStream());
        OutputStream out = new FileOutputStream(localFile);

        byte data[] = new byte[1024];
        int count;
        // Copies 1024 bytes at a time, and the finally block closes both streams even when a read
        // or write throws.
        try {
            while ((count = in.read(data)) > 0) {
                out.write(data, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public static File createFile(ParseFile file) throws IOException {
        // Creates the folder and any parent folders on first use. The returned File is only a
        // path, and no file is created here.
        if (!TheDistanceApplication.directory.exists()) {
            TheDistanceApplication.directory.mkdirs();
        }

        return new File(TheDistanceApplication.directory, file.getName());
    }

    public static boolean deleteFile(ParseFile file) {
        File localFile = new File(TheDistanceApplication.directory, file.getName());

        // Returns true whenever a regular file was present, whatever delete itself returns.
        if(localFile.isFile()){
            localFile.delete();
            return true;
        }
        return false;
    }

    public static boolean deleteFolderWithImages(){
        if(TheDistanceApplication.directory.exists()) {
            File folder = TheDistanceApplication.directory;
            // A folder is deleted only once empty, so its files go first.
            for (File file : folder.listFiles()) {
                file.delete();
            }
            return folder.delete();
        }
        return false;
    }

    public static void printAllFiles() {
        if(TheDistanceApplication.directory.exists()) {
            File[] listOfFiles = TheDistanceApplication.directory.listFiles();

            for (File listOfFile : listOfFiles) {
                Log.d("StoredFile", listOfFile.getName());
            }
        }
    }

    /**
     * Downloads the files one after another on a worker thread. A failure on one file is printed
     * and the loop moves on to the next.
     */
    public static class DownloadMedia extends AsyncTask<Void, Void, Void> {

        List<ParseFile> parseFiles;

        public DownloadMedia(List<ParseFile> parseFiles){
            this.parseFiles = parseFiles;
        }

        @Override
        protected Void doInBackground(Void... params) {
            for(ParseFile file: parseFiles) {
                try {
                    ImageStoreManager.downloadMediaFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
