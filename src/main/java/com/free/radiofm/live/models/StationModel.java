/*
 * A radio station record that is filled from JSON, passed between components as a Parcelable, and
 * exposed to the playlist library through IPlaylistItem. For the library, title maps to nom, album
 * to categorie1, artist to categorie2, and both media images to url_image. A static list holds the
 * current set of stations for the whole process.
 */
package com.free.radiofm.live.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StationModel implements IPlaylistItem, Parcelable {
    /**
     * This list is static, so it is shared by every instance; getListChanel hands back this same
     * list object, and setListChanel replaces it for all callers.
     */
    public static List<StationModel> listChanel = new ArrayList<>();

    private String categorie1;
    private String categorie2;
    private String categorie3;
    private String id_interne;
    private String nom;
    private String url;
    private String url_image;
    /**
     * Kept as a string; converJsonToObject stores "-1" when the JSON has no FAVOURITE key.
     */
    private String favourite;
    private int id_channel;
    /**
     * Neither id_channel nor timeRecently is set by converJsonToObject, so both stay 0 unless a
     * setter runs, yet both are still parceled.
     */
    private long timeRecently;

    public StationModel(){}
    /**
     * Fields are read in exactly the order writeToParcel writes them: eight strings, then the int,
     * then the long. Reordering either side shifts values into the wrong fields.
     */
    protected StationModel(Parcel in) {
        categorie1 = in.readString();
        categorie2 = in.readString();
        categorie3 = in.readString();
        id_interne = in.readString();
        nom = in.readString();
        url = in.readString();
        url_image = in.readString();
        favourite = in.readString();
        id_channel = in.readInt();
        timeRecently = in.readLong();
    }

    /**
     * Parcelable requires this CREATOR to rebuild the station on the receiving side, for example
     * from the extra in the delete broadcast.
     */
    public static final Creator<StationModel> CREATOR = new Creator<StationModel>() {
        @Override
        public StationModel createFromParcel(Parcel in) {
            return new StationModel(in);
        }

        @Override
        public StationModel[] newArray(int size) {
            return new StationModel[size];
        }
    };

    public String getCategorie1() {
        return categorie1;
    }

    public void setCategorie1(String categorie1) {
        this.categorie1 = categorie1;
    }

    public String getCategorie2() {
        return categorie2;
    }

    public void setCategorie2(String categorie2) {
        this.categorie2 = categorie2;
    }

    public String getCategorie3() {
        return categorie3;
    }

    public void setCategorie3(String categorie3) {
        this.categorie3 = categorie3;
    }

    public String getId_interne() {
        return id_interne;
    }

    public void setId_interne(String id_interne) {
        this.id_interne = id_interne;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public int getId_channel() {
        return id_channel;
    }

    public void setId_channel(int id_channel) {
        this.id_channel = id_channel;
    }

    public long getTimeRecently() {
        return timeRecently;
    }

    public void setTimeRecently(long timeRecently) {
        this.timeRecently = timeRecently;
    }

    /**
     * optString returns an empty string for a missing key, so {"NOM":"X"} gives nom "X", url ""
     * and favourite "-1". A null object leaves every field unchanged.
     */
    public void converJsonToObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            categorie1 = jsonObject.optString("CATEGORIE1");
            categorie2 = jsonObject.optString("CATEGORIE2");
            categorie3 = jsonObject.optString("CATEGORIE3");
            id_interne = jsonObject.optString("ID_INTERNE");
            nom = jsonObject.optString("NOM");
            url = jsonObject.optString("URL");
            url_image = jsonObject.optString("URL_IMAGE");
            favourite = jsonObject.optString("FAVOURITE","-1");
        }
    }

    /**
     * Both ids are fixed at 0, so every station reports the same id and playlist id to the
     * playlist library.
     */
    @Override
    public long getId() {
        return 0;
    }

    @Override
    public long getPlaylistId() {
        return 0;
    }

    /**
     * Every station reports the same constant media type.
     */
    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public String getMediaUrl() {
        return url;
    }

    /**
     * Every station returns null here, since no downloaded copy is tracked.
     */
    @Override
    public String getDownloadedMediaUri() {
        return null;
    }

    /**
     * The thumbnail and the artwork both use the single image URL.
     */
    @Override
    public String getThumbnailUrl() {
        return url_image;
    }

    @Override
    public String getArtworkUrl() {
        return url_image;
    }

    @Override
    public String getTitle() {
        return nom;
    }

    /**
     * categorie1 and categorie2 fill the album and artist slots; categorie3 is not exposed to the
     * library.
     */
    @Override
    public String getAlbum() {
        return categorie1;
    }

    @Override
    public String getArtist() {
        return categorie2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categorie1);
        dest.writeString(categorie2);
        dest.writeString(categorie3);
        dest.writeString(id_interne);
        dest.writeString(nom);
        dest.writeString(url);
        dest.writeString(url_image);
        dest.writeString(favourite);
        dest.writeInt(id_channel);
        dest.writeLong(timeRecently);
    }

    public static List<StationModel> getListChanel() {
        return listChanel;
    }

    /**
     * This instance method still replaces the static list, which changes what getListChanel
     * returns everywhere.
     */
    public void setListChanel(ArrayList<StationModel> mlistChanel) {
        listChanel = mlistChanel;
    }
}
