/*
 * Station "4" is liked in the database, and a restart makes the Favourites page list it. The
 * player is then opened from that row using the intent captured for the result. After the like is
 * removed in the player, the result goes back to MainActivity, and the test checks that Favourites
 * empties, All stations shows the plain icon and Recently played lists the station with a time.
 */
package com.free.radiofm.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.radiofm.live.R;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.ui.activity.AudioPlayerActivity;
import com.free.radiofm.live.ui.activity.MainActivity;
import com.free.radiofm.live.ui.fragment.FragmentFavourite;
import com.free.radiofm.live.ui.fragment.FragmentRecentlyPlayed;
import com.free.radiofm.live.ui.fragment.FragmentTop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {
    private static final String STREAM = "https://stream.radioparadise.com/mp3-128";

    @Test
    public void playingFromFavouritesMarksItPlayedAndUnlikingRemovesIt() {
        // The first start fills the database; the second makes the pages read the change.
        new DatabaseHandler(Screens.start()).updateFavourite("1", "4");
        MainActivity activity = Screens.start();
        Screens.showPage(activity, 1);
        Screens.row(Screens.list(activity, FragmentFavourite.class), 0).itemView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();

        // Gives the shadow player a 60-second length and no preparation delay for STREAM, the
        // address the player is expected to open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, request.intent).setup().get();
        // Idling runs the prepared callback, which starts playback and stamps the play time.
        Screens.idle();
        assertEquals("Radio Paradise", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        assertEquals("Stop", ((Button) player.findViewById(R.id.player_play)).getText().toString());

        player.findViewById(R.id.player_like).performClick();
        assertEquals("-1", new DatabaseHandler(activity).getStatusChannel("4"));
        player.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // receiveResult passes the player's result intent to MainActivity with the request code
        // recorded for that request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(player).getResultIntent());
        Screens.idle();
        assertEquals(0, Screens.list(activity, FragmentFavourite.class).getAdapter().getItemCount());
        ImageView like = Screens.row(Screens.list(activity, FragmentTop.class), 3).getIvArrowLike();
        // All stations is not the page on screen, so it reloaded only through MainActivity's
        // forwarding.
        assertEquals(R.drawable.ic_thumb_up_black_24dp, shadowOf(like.getDrawable()).getCreatedFromResId());

        Screens.showPage(activity, 2);
        RecyclerView recently = Screens.list(activity, FragmentRecentlyPlayed.class);
        assertEquals(1, recently.getAdapter().getItemCount());
        assertEquals("Radio Paradise", Screens.title(recently, 0));
        assertEquals(View.VISIBLE, Screens.row(recently, 0).getItemTextTime().getVisibility());
        assertTrue(Screens.row(recently, 0).getItemTextTime().getText().length() > 0);
    }
}
