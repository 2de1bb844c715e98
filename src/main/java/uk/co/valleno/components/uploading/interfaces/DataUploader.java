/*
 * Lets a caller set content of type T, get a Single of RT, and reset.
 */
package uk.co.valleno.components.uploading.interfaces;

import io.reactivex.Single;

public interface DataUploader<T, RT> {

    void setContent(T t);

    Single<RT> getUpload();

    void reset();
}
