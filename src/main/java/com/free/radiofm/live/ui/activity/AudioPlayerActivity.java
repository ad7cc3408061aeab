/*
 * onCreate takes the list and index from the intent, binds the title and like icon, and sets up a
 * MediaPlayer whose prepared callback starts sound and writes the play time. The play button
 * switches between startPlayback, which sets the stream and prepares it asynchronously, and
 * stopPlayback, which resets the player to idle so it can take a source again. Each change to the
 * two flags is written at once through updateResult, so the result is current whenever the
 * activity finishes, and onDestroy releases the player.
 */
package com.free.radiofm.live.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.free.radiofm.live.R;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.helpers.TransistorKeys;
import com.free.radiofm.live.models.StationModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays the station at EXTRA_INDEX of EXTRA_DATA. Playing a station stamps it as recently played,
 * and the like button toggles it in the favourites; the result tells the opening page which of its
 * lists changed.
 */
public class AudioPlayerActivity extends AppCompatActivity implements TransistorKeys {
    private static final String TAG = "AudioPlayerActivity";

    private DatabaseHandler databaseHandler;
    private StationModel stationModel;
    private MediaPlayer mediaPlayer;
    private ImageButton likeButton;
    private Button playButton;
    /**
     * True from the moment preparation is requested, not from when sound starts; it decides what
     * the play button does.
     */
    private boolean isPlaying;
    /**
     * Both flags are only ever set to true, so a like toggled twice still reports a change.
     */
    private boolean isFavouriteChanged;
    private boolean isRecentlyChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        databaseHandler = new DatabaseHandler(this);

        // The caller must send EXTRA_DATA with an index inside it; a missing index means the first
        // station.
        ArrayList<StationModel> stations = getIntent().getParcelableArrayListExtra("EXTRA_DATA");
        stationModel = stations.get(getIntent().getIntExtra("EXTRA_INDEX", 0));

        ((TextView) findViewById(R.id.player_title)).setText(stationModel.getTitle());
        likeButton = findViewById(R.id.player_like);
        showLike();
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavourite();
            }
        });

        playButton = findViewById(R.id.player_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    stopPlayback();
                } else {
                    startPlayback();
                }
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // Runs only once the stream is ready, so a station that never prepares is not
                // stamped as played; the id is turned into text for the call.
                databaseHandler.updateRecentlyTime(System.currentTimeMillis(), "" + stationModel.getId_channel());
                isRecentlyChanged = true;
                updateResult();
            }
        });
        // Sets RESULT_OK with both flags false before anything happens, so leaving at once still
        // returns OK.
        updateResult();
        startPlayback();
    }

    private void startPlayback() {
        try {
            mediaPlayer.setDataSource(stationModel.getMediaUrl());
            mediaPlayer.prepareAsync();
            // Set after setDataSource, so a source that throws leaves the state and the button
            // text as they were.
            isPlaying = true;
            playButton.setText(R.string.stop);
        } catch (IOException e) {
            Log.e(TAG, "Cannot play " + stationModel.getMediaUrl(), e);
            mediaPlayer.reset();
        }
    }

    private void stopPlayback() {
        mediaPlayer.reset();
        isPlaying = false;
        playButton.setText(R.string.play);
    }

    private void toggleFavourite() {
        String id = "" + stationModel.getId_channel();
        // Reads the stored status rather than the model: "1" becomes "-1", and any other value
        // becomes "1".
        String favourite = "1".equals(databaseHandler.getStatusChannel(id)) ? "-1" : "1";
        databaseHandler.updateFavourite(favourite, id);
        // Mirrors the new value into the model so showLike picks the matching icon.
        stationModel.setFavourite(favourite);
        isFavouriteChanged = true;
        showLike();
        updateResult();
    }

    private void showLike() {
        likeButton.setImageResource("1".equals(stationModel.getFavourite())
                ? R.drawable.ic_thumb_up_green_24dp : R.drawable.ic_thumb_up_black_24dp);
    }

    /**
     * The favourites and all stations pages read OK_FAVOURITE; the recently played page also shows
     * likes, so it reloads on either change.
     */
    private void updateResult() {
        Intent result = new Intent();
        result.putExtra(RESULT_OK_FAVOURITE, isFavouriteChanged);
        // A like toggled without the stream ever playing still sets OK_RECENTLY to true.
        result.putExtra(RESULT_OK_RECENTLY, isFavouriteChanged || isRecentlyChanged);
        setResult(RESULT_OK, result);
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
