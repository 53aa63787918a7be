/*
 * Shows one page of a live match: page 1 is a mini scorecard with batting rows, bowling rows and a
 * commentary list, and any other page is a pager of full-score innings. Both pages read the latest
 * MiniScoreCard from DataHolder when their view is built. Replies arrive as local broadcasts on
 * ACTION_REMOTE_DATA. A pull-to-refresh on page 1 registers miniScoreReceiver and starts a fetch,
 * whose reply is stored as a new MiniScoreCard before the activity's pager is asked to refresh.
 * The full-score page registers scoreReceiver, shows a blocking dialog and fetches the full card,
 * which is stored in DataHolder and fed to ScorePagerAdapter; each receiver unregisters itself on
 * its first broadcast, and onDestroyView removes both.
 */
package com.t20.ipl2017liveupdates.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.t20.ipl2017liveupdates.MiniScoreActivity;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.VolleyRequestManager;
import com.t20.ipl2017liveupdates.adapter.CommentaryAdapter;
import com.t20.ipl2017liveupdates.dataclass.CommLines;
import com.t20.ipl2017liveupdates.dataclass.MiniScoreCard;
import com.t20.ipl2017liveupdates.dataclass.ScoreCard;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

import java.text.DecimalFormat;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;

/**
 * Implements OnRefreshListener so the pull-to-refresh layout built on page 1 calls
 * onRefreshStarted when the user pulls.
 */
public class MiniScoreFragment extends Fragment implements OnRefreshListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    private static final String TAG = "MiniScoreFragment";
    /**
     * Static so scoreReceiver can reach it; it holds the pager from the most recently built
     * full-score view, and each new full-score view replaces it.
     */
    public static ViewPager fullScorePager;
    /**
     * Static and replaced each time page 1 builds its view, so it refers to the latest commentary
     * list only.
     */
    private static CommentaryAdapter commentaryAdapter;
    private TextView bowlBowler1Text, bowlBowler2Text, bowlOver1Text, bowlMaiden1Text, bowlRun1Text, bowlWicket1Text, bowlEco1Text, bowlOver2Text, bowlMaiden2Text, bowlRun2Text, bowlWicket2Text, bowlEco2Text;
    private LinearLayout trBatsman1, trBowler1, trBatsman2, trBowler2;
    private DecimalFormat decimalFormat;
    private ImageLoader imageLoader;
    private FragmentActivity activity;
    private LoadingDialog progressDialog;
    /**
     * Read from ARG_PAGE in onCreate; 1 selects the mini score layout and any other value selects
     * the full-score layout.
     */
    private int page;
    /**
     * Application context set in onCreateView in both branches; onDestroyView and scoreReceiver
     * use it for LocalBroadcastManager, so it has to be set before either runs.
     */
    private Context context;
    private PullToRefreshLayout refreshLayout;
    private NetworkImageView batFlagImage, bowlFlagImage;
    private TextView statusText, crrText, batScoreText, batPlayer1Text, batPlayer2Text, batRun1Text, batBall1Text, bat4s1Text, bat6s1Text, batSr1Text, batRun2Text, batBall2Text, bat4s2Text, bat6s2Text, batSr2Text, bowlScoreText;

    /**
     * Packs the page number into the arguments, which onCreate reads back; creating the fragment
     * any other way leaves getArguments without ARG_PAGE.
     */
    public static MiniScoreFragment newInstance(int pageNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);

        MiniScoreFragment fragment = new MiniScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefreshStarted(View view) {
        // doInBackground only waits one second off the main thread; onPostExecute then runs on the
        // main thread, where registering the receiver and touching the layout are allowed.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // An interruption is printed and ends the wait early; the fetch in
                    // onPostExecute still runs.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A screen left during the wait has no activity left to fetch for.
                if (!isAdded()) {
                    return;
                }
                // Registered before the fetch starts so its reply cannot arrive with no receiver;
                // miniScoreReceiver unregisters itself, so each pull needs this new registration.
                LocalBroadcastManager.getInstance(getActivity())
                        .registerReceiver(miniScoreReceiver,
                                new IntentFilter(AppConstants.ACTION_REMOTE_DATA));

                // DATAPATH in the mini_score_card template is replaced with
                // AppConstants.selectedMiniScorePath.
                new RemoteDataFetcher(getActivity(), getActivity().getResources().getString(R.string.mini_score_card).replace("DATAPATH", AppConstants.selectedMiniScorePath)).executeInBackground();

                // Called right after the fetch is started, not when it finishes, so the refresh
                // indicator stops before the reply arrives; the screen changes later through
                // miniScoreReceiver.
                refreshLayout.setRefreshComplete();
            }

        }.execute();
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a FragmentActivity; any other activity throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
        // The image loader is kept for the two NetworkImageView flags set in onCreateView.
        imageLoader = VolleyRequestManager.getInstance(this.activity)
                .getImageLoader();
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled when the fragment comes from newInstance.
        page = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        // Page 1 builds the mini score; every other page number takes the full-score branch below.
        if (page == 1) {
            rootView = inflater.inflate(R.layout.fragment_miniscore, container, false);
            context = getActivity().getApplicationContext();
            // ".00" always prints two decimals with no forced leading digit: 150.0 becomes
            // "150.00", 8.1818 becomes "8.18" and 0.5 becomes ".50".
            decimalFormat = new DecimalFormat(".00");

            refreshLayout = rootView.findViewById(R.id.ptr_layout);
            // Makes every child of the layout start a pull, with this fragment as the listener.
            ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(this).setup(refreshLayout);

            batFlagImage = rootView.findViewById(R.id.img_bat_flag);
            bowlFlagImage = rootView.findViewById(R.id.img_bowl_flag);
            statusText = rootView.findViewById(R.id.tv_status);
            batScoreText = rootView.findViewById(R.id.tv_bat_score);
            bowlScoreText = rootView.findViewById(R.id.tv_bowl_score);

            crrText = rootView.findViewById(R.id.tv_crr);

            batPlayer1Text = rootView.findViewById(R.id.tv_bat_player1);
            batPlayer2Text = rootView.findViewById(R.id.tv_bat_player2);
            batRun1Text = rootView.findViewById(R.id.tv_bat_run1);
            batRun2Text = rootView.findViewById(R.id.tv_bat_run2);
            batBall1Text = rootView.findViewById(R.id.tv_bat_ball1);
            batBall2Text = rootView.findViewById(R.id.tv_bat_ball2);
            bat4s1Text = rootView.findViewById(R.id.tv_bat_4s1);
            bat4s2Text = rootView.findViewById(R.id.tv_bat_4s2);
            bat6s1Text = rootView.findViewById(R.id.tv_bat_6s1);
            bat6s2Text = rootView.findViewById(R.id.tv_bat_6s2);
            batSr1Text = rootView.findViewById(R.id.tv_bat_sr1);
            batSr2Text = rootView.findViewById(R.id.tv_bat_sr2);

            bowlBowler1Text = rootView.findViewById(R.id.tv_bowl_bowler1);
            bowlBowler2Text = rootView.findViewById(R.id.tv_bowl_bowler2);
            bowlOver1Text = rootView.findViewById(R.id.tv_bowl_over1);
            bowlOver2Text = rootView.findViewById(R.id.tv_bowl_over2);
            bowlMaiden1Text = rootView.findViewById(R.id.tv_bowl_maiden1);
            bowlMaiden2Text = rootView.findViewById(R.id.tv_bowl_maiden2);
            bowlRun1Text = rootView.findViewById(R.id.tv_bowl_run1);
            bowlRun2Text = rootView.findViewById(R.id.tv_bowl_run2);
            bowlWicket1Text = rootView.findViewById(R.id.tv_bowl_wicket1);
            bowlWicket2Text = rootView.findViewById(R.id.tv_bowl_wicket2);
            bowlEco1Text = rootView.findViewById(R.id.tv_bowl_eco1);
            bowlEco2Text = rootView.findViewById(R.id.tv_bowl_eco2);

            trBatsman1 = rootView.findViewById(R.id.tr_batsman1);
            trBowler1 = rootView.findViewById(R.id.tr_bowler1);
            trBatsman2 = rootView.findViewById(R.id.tr_batsman2);
            trBowler2 = rootView.findViewById(R.id.tr_bowler2);

            // Needs DataHolder to already hold a card with miniscore, header and at least one
            // batsman and one bowler; a missing one throws out of onCreateView, since only the
            // second entries below sit in try blocks.
            MiniScoreCard miniScoreCard = DataHolder.getMiniScoreCard();
            // The flag string resource is a template whose TEAMID is replaced by each team's id
            // from the mini score.
            String batFlagUrl = getString(R.string.flag).replace("TEAMID", miniScoreCard.getMiniscore().getBatteamid());
            String bowlFlagUrl = getString(R.string.flag).replace("TEAMID", miniScoreCard.getMiniscore().getBowlteamid());

            batFlagImage.setImageUrl(batFlagUrl, imageLoader);
            bowlFlagImage.setImageUrl(bowlFlagUrl, imageLoader);

            statusText.setText(miniScoreCard.getHeader().getStatus());
            // Joins a leading space, the selected batting team and its score into one label.
            batScoreText.setText(" " + AppConstants.selectedBattingTeam + " " + miniScoreCard.getMiniscore().getBatteamscore());
            crrText.setText("CRR:" + miniScoreCard.getMiniscore().getCrr());

            // The batsman on strike is marked with "*" and goes to the first row
            if (miniScoreCard.getBatsman().get(0).getsName().contains("*")) {
                batPlayer1Text.setText(miniScoreCard.getBatsman().get(0).getsName());
                batRun1Text.setText(miniScoreCard.getBatsman().get(0).getRuns());
                batBall1Text.setText(miniScoreCard.getBatsman().get(0).getBallsFaced());
                bat4s1Text.setText(miniScoreCard.getBatsman().get(0).getFours());
                bat6s1Text.setText(miniScoreCard.getBatsman().get(0).getSixes());

                // Strike rate is runs times 100 over balls faced, read back from the texts just
                // set: 45 runs off 30 balls gives 4500 / 30 = 150.0, shown as "150.00". Double
                // division means 0 balls yields infinity or NaN instead of an exception, while
                // non-numeric text throws here uncaught.
                double balls = Double.parseDouble(batBall1Text.getText().toString());
                double strikeRate = (Double.parseDouble(batRun1Text.getText().toString()) * 100) / balls;
                batSr1Text.setText(decimalFormat.format(strikeRate));

                // A missing second batsman (index out of range) or unparseable numbers land in the
                // catch and hide the second row; fields set before the failure keep their text.
                try {
                    batPlayer2Text.setText(miniScoreCard.getBatsman().get(1).getsName());
                    batRun2Text.setText(miniScoreCard.getBatsman().get(1).getRuns());
                    batBall2Text.setText(miniScoreCard.getBatsman().get(1).getBallsFaced());
                    bat4s2Text.setText(miniScoreCard.getBatsman().get(1).getFours());
                    bat6s2Text.setText(miniScoreCard.getBatsman().get(1).getSixes());

                    balls = Double.parseDouble(batBall2Text.getText().toString());
                    strikeRate = (Double.parseDouble(batRun2Text.getText().toString()) * 100) / balls;
                    batSr2Text.setText(decimalFormat.format(strikeRate));
                } catch (Exception ex) {
                    trBatsman2.setVisibility(View.GONE);
                }
            } else {
                // Index 0 has no "*", so it fills the second row and index 1 fills the first,
                // keeping the first row for the other entry.
                batPlayer2Text.setText(miniScoreCard.getBatsman().get(0).getsName());
                batRun2Text.setText(miniScoreCard.getBatsman().get(0).getRuns());
                batBall2Text.setText(miniScoreCard.getBatsman().get(0).getBallsFaced());
                bat4s2Text.setText(miniScoreCard.getBatsman().get(0).getFours());
                bat6s2Text.setText(miniScoreCard.getBatsman().get(0).getSixes());


                double balls = Double.parseDouble(batBall2Text.getText().toString());
                double strikeRate = (Double.parseDouble(batRun2Text.getText().toString()) * 100) / balls;
                batSr2Text.setText(decimalFormat.format(strikeRate));

                // As above, a missing or unparseable second entry hides its row, here the first
                // one.
                try {
                    batPlayer1Text.setText(miniScoreCard.getBatsman().get(1).getsName());
                    batRun1Text.setText(miniScoreCard.getBatsman().get(1).getRuns());
                    batBall1Text.setText(miniScoreCard.getBatsman().get(1).getBallsFaced());
                    bat4s1Text.setText(miniScoreCard.getBatsman().get(1).getFours());
                    bat6s1Text.setText(miniScoreCard.getBatsman().get(1).getSixes());
                    balls = Double.parseDouble(batBall1Text.getText().toString());
                    strikeRate = (Double.parseDouble(batRun1Text.getText().toString()) * 100) / balls;
                    decimalFormat = new DecimalFormat(".00");
                    batSr1Text.setText(decimalFormat.format(strikeRate));
                } catch (Exception ex) {
                    trBatsman1.setVisibility(View.GONE);
                }
            }

            // Same label form as the batting score, for the bowling team.
            bowlScoreText.setText(" " + AppConstants.selectedBowlingTeam + " " + miniScoreCard.getMiniscore().getBowlteamscore());

            // Overs such as "3.4" mean 3 overs and 4 balls, so the economy is computed per ball
            if (miniScoreCard.getBowler().get(0).getsName().contains("*")) {
                bowlBowler1Text.setText(miniScoreCard.getBowler().get(0).getsName());
                bowlOver1Text.setText(miniScoreCard.getBowler().get(0).getOvrs());
                bowlMaiden1Text.setText(miniScoreCard.getBowler().get(0).getMdns());
                bowlRun1Text.setText(miniScoreCard.getBowler().get(0).getRuns());
                bowlWicket1Text.setText(miniScoreCard.getBowler().get(0).getWkts());

                // The economy is runs conceded per six balls.
                double runsConceded = Double.parseDouble(miniScoreCard.getBowler().get(0).getRuns());
                double overs = Double.parseDouble(miniScoreCard.getBowler().get(0).getOvrs());
                String oversText = miniScoreCard.getBowler().get(0).getOvrs();

                double economy;

                // With a dot, the whole overs come from the parsed double and the balls from the
                // text after the dot: "3.4" gives 3 * 6 + 4 = 22 balls, and 30 runs gives 30 / 22
                // * 6 ≈ 8.18. With no dot, "4" overs and 30 runs give 30 / 4 = 7.5, shown as
                // "7.50".
                if (oversText.contains(".")) {
                    String str = String.valueOf(overs);
                    // String.valueOf of the parsed double keeps the part before the dot, so "3.4"
                    // parses to 3.4 and gives 3 here.
                    int i = Integer.parseInt(str.substring(0, str.lastIndexOf(".")));
                    int j = Integer.parseInt(oversText.substring(oversText.indexOf(".") + 1));
                    i = (i * 6) + j;
                    // runsConceded is a double, so "0.0" overs gives 0 balls and an infinity or
                    // NaN result instead of an ArithmeticException.
                    economy = (runsConceded / i) * 6;
                } else {
                    economy = (runsConceded / overs);
                }

                bowlEco1Text.setText(decimalFormat.format(economy));

                // The second bowler gets the same economy method; a missing entry or a parse
                // failure hides the second bowler row.
                try {
                    bowlBowler2Text.setText(miniScoreCard.getBowler().get(1).getsName());
                    bowlOver2Text.setText(miniScoreCard.getBowler().get(1).getOvrs());
                    bowlMaiden2Text.setText(miniScoreCard.getBowler().get(1).getMdns());
                    bowlRun2Text.setText(miniScoreCard.getBowler().get(1).getRuns());
                    bowlWicket2Text.setText(miniScoreCard.getBowler().get(1).getWkts());

                    runsConceded = Double.parseDouble(miniScoreCard.getBowler().get(1).getRuns());
                    overs = Double.parseDouble(miniScoreCard.getBowler().get(1).getOvrs());
                    oversText = miniScoreCard.getBowler().get(1).getOvrs();

                    double secondEconomy;

                    if (oversText.contains(".")) {
                        String str = String.valueOf(overs);
                        int i = Integer.parseInt(str.substring(0, str.lastIndexOf(".")));
                        int j = Integer.parseInt(oversText.substring(oversText.indexOf(".") + 1));
                        i = (i * 6) + j;
                        secondEconomy = (runsConceded / i) * 6;
                    } else {
                        secondEconomy = (runsConceded / overs);
                    }

                    bowlEco2Text.setText(decimalFormat.format(secondEconomy));
                } catch (Exception ex) {
                    trBowler2.setVisibility(View.GONE);
                }
            } else {
                // Index 0 has no "*", so it fills the second bowler row and index 1 fills the
                // first, matching the batting rows.
                bowlBowler2Text.setText(miniScoreCard.getBowler().get(0).getsName());
                bowlOver2Text.setText(miniScoreCard.getBowler().get(0).getOvrs());
                bowlMaiden2Text.setText(miniScoreCard.getBowler().get(0).getMdns());
                bowlRun2Text.setText(miniScoreCard.getBowler().get(0).getRuns());
                bowlWicket2Text.setText(miniScoreCard.getBowler().get(0).getWkts());

                double runsConceded = Double.parseDouble(miniScoreCard.getBowler().get(0).getRuns());
                double overs = Double.parseDouble(miniScoreCard.getBowler().get(0).getOvrs());
                String oversText = miniScoreCard.getBowler().get(0).getOvrs();
                double economy;

                if (oversText.contains(".")) {
                    String str = String.valueOf(overs);
                    int i = Integer.parseInt(str.substring(0, str.lastIndexOf(".")));
                    int j = Integer.parseInt(oversText.substring(oversText.indexOf(".") + 1));
                    i = (i * 6) + j;
                    economy = (runsConceded / i) * 6;
                } else {
                    economy = (runsConceded / overs);
                }

                bowlEco2Text.setText(decimalFormat.format(economy));

                // A missing or unparseable second bowler here hides the first bowler row.
                try {
                    bowlBowler1Text.setText(miniScoreCard.getBowler().get(1).getsName());
                    bowlOver1Text.setText(miniScoreCard.getBowler().get(1).getOvrs());
                    bowlMaiden1Text.setText(miniScoreCard.getBowler().get(1).getMdns());
                    bowlRun1Text.setText(miniScoreCard.getBowler().get(1).getRuns());
                    bowlWicket1Text.setText(miniScoreCard.getBowler().get(1).getWkts());

                    runsConceded = Double.parseDouble(miniScoreCard.getBowler().get(1).getRuns());
                    overs = Double.parseDouble(miniScoreCard.getBowler().get(1).getOvrs());
                    oversText = miniScoreCard.getBowler().get(1).getOvrs();

                    double secondEconomy;

                    if (oversText.contains(".")) {
                        String str = String.valueOf(overs);
                        int i = Integer.parseInt(str.substring(0, str.lastIndexOf(".")));
                        int j = Integer.parseInt(oversText.substring(oversText.indexOf(".") + 1));
                        i = (i * 6) + j;
                        secondEconomy = (runsConceded / i) * 6;
                    } else {
                        secondEconomy = (runsConceded / overs);
                    }

                    bowlEco1Text.setText(decimalFormat.format(secondEconomy));
                } catch (Exception ex) {
                    trBowler1.setVisibility(View.GONE);
                }
            }

            // Commentary lines come from the same card and are shown as given, in list order.
            List<CommLines> commLinesList = miniScoreCard.getCommlines();

            ListView commentryListView = rootView.findViewById(R.id.lv_commentry);
            // Asking the parent not to intercept lets the list scroll inside the pull-to-refresh
            // layout instead of the parent taking the gesture; returning false leaves the event
            // for the list to handle.
            commentryListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });

            commentryListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Disallow the touch request for parent scroll on touch of child view
                    view.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });

            // The adapter gets the application context rather than the activity.
            commentaryAdapter = new CommentaryAdapter(context, commLinesList);
            commentryListView.setAdapter(commentaryAdapter);
        } else {
            // The full-score page starts from the same cached mini card and uses its data path to
            // fetch the full card.
            rootView = inflater.inflate(R.layout.fragment_fullscore,
                    container, false);

            context = getActivity().getApplicationContext();

            // Stored in the static field so scoreReceiver can give it an adapter when the reply
            // arrives.
            fullScorePager = rootView.findViewById(R.id.pager);
            MiniScoreCard miniScoreCard = DataHolder.getMiniScoreCard();

            // The dialog cannot be cancelled by the user; scoreReceiver dismisses it when the
            // response arrives.
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Registered before the fetch starts so the reply is not missed. Both receivers use
            // the same action, so a registered receiver gets any ACTION_REMOTE_DATA broadcast,
            // whichever request sent it.
            LocalBroadcastManager.getInstance(context).registerReceiver(scoreReceiver, new IntentFilter(AppConstants.ACTION_REMOTE_DATA));

            // The full_score_card template has DATAPATH replaced by the card's data path; the same
            // path is saved in AppConstants.selectedMatchPath for other code to read.
            RemoteDataFetcher remoteDataFetcher = new RemoteDataFetcher(context, context.getResources().getString(R.string.full_score_card).replace("DATAPATH", miniScoreCard.getDatapath()));
            AppConstants.selectedMatchPath = miniScoreCard.getDatapath();
            remoteDataFetcher.executeInBackground();
        }
        // Both branches inflate a layout, so the view returned is never null.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the page is gone finds no receiver, and no dialog, left.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(scoreReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(miniScoreReceiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Handles the full-score reply: it stores the parsed ScoreCard and, on success, gives the
     * pager a new adapter built from it.
     */
    private BroadcastReceiver scoreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters through the fragment's context, the one it was registered with, so later
            // broadcasts for this action no longer reach it.
            LocalBroadcastManager.getInstance(MiniScoreFragment.this.context)
                    .unregisterReceiver(scoreReceiver);

            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);
            String response = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);

            Gson gson = new Gson();
            // The dialog is dismissed before parsing, so it closes whatever the outcome.
            progressDialog.dismiss();
            try {
                // Numeric innings keys are renamed so they map onto ScoreCard fields
                String cardData = response.replace("\"1\" :", "\"first\" :")
                        .replace("\"2\" :", "\"second\" :")
                        .replace("\"3\" :", "\"third\" :")
                        .replace("\"4\" :", "\"fourth\" :");

                // The card is stored before the status is checked, so a failure reply that still
                // parses as JSON replaces the card in DataHolder.
                ScoreCard scoreCard = gson.fromJson(cardData, ScoreCard.class);
                DataHolder.setScoreCard(scoreCard);

                if (status == AppConstants.STATUS_SUCCESS) {
                    // A new adapter on each success, built on the child fragment manager because
                    // the pager lives inside this fragment.
                    fullScorePager.setAdapter(new ScorePagerAdapter(getChildFragmentManager()));
                } else {
                    // On a failure status the renamed response text itself is shown as the
                    // message.
                    Toast.makeText(MiniScoreFragment.this.context, cardData, Toast.LENGTH_LONG)
                            .show();
                }
            } catch (JsonSyntaxException jse) {
                // A malformed reply is printed and its raw text is shown as a long toast.
                jse.printStackTrace();
                Toast.makeText(MiniScoreFragment.this.context, response, Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
                // Any other failure, such as a null response reaching replace, is handled the same
                // way.
                ex.printStackTrace();
                Toast.makeText(MiniScoreFragment.this.context, response, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Handles a refreshed mini score: it stores the new card and, on success, asks the activity's
     * pager to rebuild its pages so they read the new card.
     */
    private BroadcastReceiver miniScoreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One-shot, like scoreReceiver; onRefreshStarted registers it again on each pull.
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(miniScoreReceiver);

            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);
            String response = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);

            Gson gson = new Gson();
            try {
                MiniScoreCard miniScoreCard = gson.fromJson(response, MiniScoreCard.class);
                // Stored before the status check, as in scoreReceiver, so any response that parses
                // replaces DataHolder's mini card.
                DataHolder.setMiniScoreCard(miniScoreCard);

                if (status == AppConstants.STATUS_SUCCESS) {
                    try {
                        // The empty catch leaves the screen as it was when the activity's pager or
                        // its adapter cannot be reached; the new card still waits in DataHolder
                        // for the next view build.
                        MiniScoreActivity.viewPager.getAdapter().notifyDataSetChanged();
                    } catch (Exception ex) {

                    }
                } else {
                    // On a failure status the raw response is shown as a long toast.
                    Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException jse) {
                // Parse failures are only printed; the screen and the stored card stay as they
                // were.
                jse.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * One FullScoreFragment per innings, with the count taken from the mini card and the tab
     * titles from the stored ScoreCard.
     */
    public class ScorePagerAdapter extends FragmentPagerAdapter {
        /**
         * Starts at 0 and chooses the branch in getPageTitle.
         */
        int innings = 0;

        public ScorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions are zero-based and innings numbers start at 1, so position 0 makes
            // FullScoreFragment for innings 1.
            return FullScoreFragment.newInstance(position + 1);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever this adapter
            // reports a change.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The count comes from the mini card header, not from the ScoreCard: "2" gives two
            // pages, and non-numeric text throws NumberFormatException.
            return Integer.parseInt(DataHolder.getMiniScoreCard().getHeader().getNoOfIngs());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = null;
            // The first innings is read outside any try, so the ScoreCard must have it for any
            // title to be built.
            String battingTeam1 = DataHolder.getScoreCard().getInnings().getFirst().getBattingteam(), firstInnings;
            String battingTeam2 = null, secondInnings = null;
            String battingTeam3 = null, thirdInnings = null;
            String battingTeam4 = null, fourthInnings = null;

            // Title text is runs, "/", wickets and the overs in brackets, for example 165, 6 and
            // 20 give "165/6(20)".
            firstInnings = DataHolder.getScoreCard().getInnings().getFirst().getTotal().getRuns() + "/" + DataHolder.getScoreCard().getInnings().getFirst().getTotal().getWickets() + "(" + DataHolder.getScoreCard().getInnings().getFirst().getTotal().getOvers() + ")";

            // All later innings sit in one try, so the first missing innings stops the rest: with
            // two innings, the third read fails and the third and fourth values stay null.
            try {
                battingTeam2 = DataHolder.getScoreCard().getInnings().getSecond().getBattingteam();
                secondInnings = DataHolder.getScoreCard().getInnings().getSecond().getTotal().getRuns() + "/" + DataHolder.getScoreCard().getInnings().getSecond().getTotal().getWickets() + "(" + DataHolder.getScoreCard().getInnings().getSecond().getTotal().getOvers() + ")";
                battingTeam3 = DataHolder.getScoreCard().getInnings().getThird().getBattingteam();
                thirdInnings = DataHolder.getScoreCard().getInnings().getThird().getTotal().getRuns() + "/" + DataHolder.getScoreCard().getInnings().getThird().getTotal().getWickets() + "(" + DataHolder.getScoreCard().getInnings().getThird().getTotal().getOvers() + ")";
                battingTeam4 = DataHolder.getScoreCard().getInnings().getFourth().getBattingteam();
                fourthInnings = DataHolder.getScoreCard().getInnings().getFourth().getTotal().getRuns() + "/" + DataHolder.getScoreCard().getInnings().getFourth().getTotal().getWickets() + "(" + DataHolder.getScoreCard().getInnings().getFourth().getTotal().getOvers() + ")";
            } catch (Exception ex) {

            }

            // Each branch gives positions past the known innings the last title it has; with
            // innings at its initial 0, the final branch is used, so position 1 gets the second
            // batting team and its total.
            if (innings == 1) {
                pageTitle = (position == 0) ? battingTeam1 + " " + firstInnings : null;
            } else if (innings == 2) {
                pageTitle = (position == 0) ? battingTeam1 + " " + firstInnings : battingTeam2 + " " + secondInnings;
            } else if (innings == 3) {
                pageTitle = (position == 0) ? battingTeam1 + " " + firstInnings : (position == 1) ? battingTeam2 + " " + secondInnings : battingTeam3 + " " + thirdInnings;
            } else {
                pageTitle = (position == 0) ? battingTeam1 + " " + firstInnings : (position == 1) ? battingTeam2 + " " + secondInnings : (position == 2) ? battingTeam3 + " " + thirdInnings : battingTeam4 + " " + fourthInnings;
            }

            return pageTitle;
        }
    }
}
