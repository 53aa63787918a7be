/*
 * Shows one innings of the selected match's full score card per page and lets the user pull down
 * to fetch a fresh card. newInstance stores the page number in the arguments, onCreate reads it
 * back, and onCreateView takes the card held in DataHolder to fill the header lines and the
 * batting, bowling, fall-of-wicket and power-play lists for that innings. A pull waits a second in
 * the background, then shows a blocking dialog, registers scoreReceiver and starts a
 * RemoteDataFetcher. scoreReceiver parses the reply into a ScoreCard, stores it in DataHolder and,
 * on success, asks the shared pager to refresh; onDestroyView unregisters it and closes any
 * dialog.
 */
package com.t20.ipl2017liveupdates.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.adapter.BatsmanAdapter;
import com.t20.ipl2017liveupdates.adapter.BowlerAdapter;
import com.t20.ipl2017liveupdates.adapter.FowAdapter;
import com.t20.ipl2017liveupdates.adapter.PowerPlaysAdapter;
import com.t20.ipl2017liveupdates.dataclass.Batsman;
import com.t20.ipl2017liveupdates.dataclass.Bowlers;
import com.t20.ipl2017liveupdates.dataclass.Fow;
import com.t20.ipl2017liveupdates.dataclass.PowerPlays;
import com.t20.ipl2017liveupdates.dataclass.ScoreCard;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Implements OnRefreshListener so the pull-to-refresh layout set up in onCreateView calls back
 * into onRefreshStarted on this fragment.
 */
public class FullScoreFragment extends Fragment implements OnRefreshListener {

    private static final String LOG_TAG = "FullScoreFragment";
    /**
     * The application context, taken in onCreateView; broadcast registration, the adapters, the
     * fetcher and the toasts all use it, so onDestroyView and scoreReceiver rely on the view
     * having been built first.
     */
    private Context context;
    /**
     * Key under which newInstance stores the page number and onCreate reads it back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * A new dialog is made on each refresh; scoreReceiver or onDestroyView dismisses the most
     * recent one.
     */
    private LoadingDialog progressDialog;

    /**
     * Header above the fall-of-wicket list, hidden when the innings has no such list.
     */
    private TextView fowLabel;
    /**
     * These adapters are static, so every instance shares them; each page that builds its view
     * replaces the one set by the page before, while each list view keeps the adapter it was
     * given.
     */
    private static BatsmanAdapter batsmanAdapter;
    private static BowlerAdapter bowlersAdapter;
    private static FowAdapter fowAdapter;
    private static PowerPlaysAdapter powerPlaysAdapter;
    /**
     * Set in onCreateView; onRefreshStarted ends its refresh indicator once a fetch has started.
     */
    private PullToRefreshLayout pullToRefreshLayout;

    /**
     * Which innings this page shows: 1, 2 and 3 pick the first, second and third, and any other
     * value the fourth.
     */
    private  int page;

    /**
     * Returns a new instance of this fragment for the given section
     */
    public static FullScoreFragment newInstance(int page) {
        // The page goes into the arguments rather than a field, so it is still there when the
        // system recreates the fragment, and onCreate reads it back.
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);

        FullScoreFragment fragment = new FullScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fixes a list's height to the sum of all its rows plus the dividers between them, so every
     * row is laid out at once instead of the list scrolling on its own. Example: three rows of
     * 40px with a 2px divider give 40*3 + 2*(3-1) = 124px. With zero rows the height is 0.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // A list with no adapter is left at its current height.
        ListAdapter listAdapter = listView.getAdapter();
        if (listView.getAdapter() == null)
            return;

        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
            // height with no width limit; every row is built fresh, with no recycled view passed
            // in.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        // Writing the total into the existing layout params and setting them back makes the list
        // request a new layout at that fixed height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onRefreshStarted(View view) {
        // The one-second sleep runs off the main thread; onPostExecute then runs back on the main
        // thread, where the dialog, the receiver registration and the fetch start take place.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupted wait is only logged; the refresh still goes on.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // A screen left during the wait has no activity left to show a dialog in.
                if (!isAdded()) {
                    return;
                }
                //Show the loading dialog and request a fresh score card
                progressDialog = new LoadingDialog(getActivity());
                // The user cannot dismiss the dialog; only scoreReceiver closes it, when the
                // response arrives.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Registered before the fetch is started, so the receiver is already listening for
                // ACTION_REMOTE_DATA by the time any reply can come.
                LocalBroadcastManager.getInstance(context).registerReceiver(scoreReceiver,
                        new IntentFilter(AppConstants.ACTION_REMOTE_DATA));

                // The request address is the full_score_card string resource with its DATAPATH
                // placeholder replaced by the selected match's path from AppConstants.
                RemoteDataFetcher fetchRemoteData = new RemoteDataFetcher(context, context.getResources().getString(R.string.full_score_card).replace("DATAPATH", AppConstants.selectedMatchPath));
                fetchRemoteData.executeInBackground();
                // The pull indicator ends as soon as the fetch starts, not when data arrives; the
                // dialog covers the wait.
                pullToRefreshLayout.setRefreshComplete();
            }
        }.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not made through newInstance, and this line then
        // throws, so pages must be created with newInstance.
        page = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        // All four branches inflate the same layout and fill it from one innings; apart from the
        // innings picked, only page 3 differs, taking its total wickets and run rate from the
        // total object.
        if (page == 1) {

            rootView = inflater.inflate(R.layout.fragment_1st, container, false);
            context = getActivity().getApplicationContext();

            //Pull Down to refresh stuffs
            pullToRefreshLayout =
                    rootView.findViewById(R.id.ptr_layout);

            // Every child of the layout can start a pull, and each pull calls onRefreshStarted on
            // this fragment.
            ActionBarPullToRefresh.from(getActivity())
                    .allChildrenArePullable()
                    .listener(this)
                    .setup(pullToRefreshLayout);

            // The card is read from DataHolder each time the view is built, so a page rebuilt
            // after a refresh shows the card that refresh stored.
            ScoreCard scoreCard = DataHolder.getScoreCard();
            TextView teamScore = rootView.findViewById(R.id.tv_teamscore);
            fowLabel = rootView.findViewById(R.id.tv_fow);

            String teamName = scoreCard.getInnings().getFirst().getBattingteam();
            String totalRuns = scoreCard.getInnings().getFirst().getRuns();
            String wickets = scoreCard.getInnings().getFirst().getWickets();
            String overs = scoreCard.getInnings().getFirst().getOvers();

            // Example: batting team "TeamA", runs "152", wickets "6" and overs "20.0" show as
            // "TeamA 152/6(20.0)".
            teamScore.setText(teamName + " " + totalRuns + "/" + wickets + "(" + overs + ")");


            String rr = scoreCard.getInnings().getFirst().getRR();

            // When the innings has no extras object, tv_extras keeps whatever text the layout
            // gives it.
            if (scoreCard.getInnings().getFirst().getExtras() != null) {

                String extras = scoreCard.getInnings().getFirst().getExtras().getTotal();
                String byes = scoreCard.getInnings().getFirst().getExtras().getByes();
                String lb = scoreCard.getInnings().getFirst().getExtras().getLegByes();
                String wb = scoreCard.getInnings().getFirst().getExtras().getWideBalls();
                String nb = scoreCard.getInnings().getFirst().getExtras().getNoBalls();

                TextView tvExtras = rootView.findViewById(R.id.tv_extras);
                // The parts are written as byes, wides, no-balls, leg byes: total "9", byes "1",
                // wides "4", no-balls "2", leg byes "2" give "Extras(9):b-1,w-4,nb-2,lb-2".
                tvExtras.setText("Extras(" + extras + "):b-" + byes + ",w-" + wb + ",nb-" + nb + ",lb-" + lb);

            }

            TextView tvNextBatsman = rootView.findViewById(R.id.tv_nextbatsman);

            // As on pages 2 to 4, a null next batsman shows the row.
            if ("".equals(scoreCard.getInnings().getFirst().getNextbatsman())) {

                tvNextBatsman.setVisibility(View.GONE);

            } else {
                String nextBatsmen = scoreCard.getInnings().getFirst().getNextbatsman();
                tvNextBatsman.setText("Yet to Bat: " + nextBatsmen);

            }

            TextView tvTotal = rootView.findViewById(R.id.tv_total);
            // Runs come from the innings' total object but wickets from the innings itself: runs
            // "152" and wickets "6" give "Total:152/6".
            tvTotal.setText("Total:" + scoreCard.getInnings().getFirst().getTotal().getRuns() + "/" + wickets);

            TextView tvRr = rootView.findViewById(R.id.tv_rr);
            // Example: a run rate of "7.60" shows as "RR:7.60".
            tvRr.setText("RR:" + rr);

            ListView listView = null;
            List<Batsman> batsmenList;
            batsmenList = scoreCard.getInnings().getFirst().getBatsmen();

            listView = rootView.findViewById(R.id.lv_batsman);

            batsmanAdapter = new BatsmanAdapter(context, batsmenList);
            listView.setAdapter(batsmanAdapter);
            // The height is fixed after setAdapter because it measures the rows through the
            // adapter the list now holds.
            setListViewHeightBasedOnChildren(listView);

            ListView bowlingListView = null;
            List<Bowlers> bowlersList;

            bowlersList = scoreCard.getInnings().getFirst().getBowlers();
            bowlingListView = rootView.findViewById(R.id.lv_bowling);
            bowlersAdapter = new BowlerAdapter(context, bowlersList);
            bowlingListView.setAdapter(bowlersAdapter);
            setListViewHeightBasedOnChildren(bowlingListView);

            ListView fallsOfWicketListView = null;
            List<Fow> fowList;

            fowList = scoreCard.getInnings().getFirst().getFow();

            // A list that exists but is empty throws nothing: it gets the adapter and a height of
            // 0, and the label stays visible.
            try {
                // throws when there is no fall of wicket list
                int size = fowList.size();
                fallsOfWicketListView = rootView.findViewById(R.id.lv_fow);
                fowAdapter = new FowAdapter(context, fowList);
                fallsOfWicketListView.setAdapter(fowAdapter);
                setListViewHeightBasedOnChildren(fallsOfWicketListView);

            } catch (Exception e) {

                fowLabel.setVisibility(View.GONE);

            }

            LinearLayout llPowerPlay = rootView.findViewById(R.id.ll_powerplay);

            ListView powerPlayListView = null;
            List<PowerPlays> powerPlaysList;
            powerPlaysList = scoreCard.getInnings().getFirst().getPowerPlays();

            // An empty power-play list hides the whole ll_powerplay block, header included, and
            // the list view is left without an adapter.
            if (powerPlaysList.size() > 0) {
                powerPlayListView = rootView.findViewById(R.id.lv_powerplay);
                powerPlaysAdapter = new PowerPlaysAdapter(context, powerPlaysList);
                powerPlayListView.setAdapter(powerPlaysAdapter);
                setListViewHeightBasedOnChildren(powerPlayListView);
            } else {

                llPowerPlay.setVisibility(View.GONE); //Hiding the power play Header
            }


        } else if (page == 2) {


            // Same steps as page 1, read from the second innings.
            rootView = inflater.inflate(R.layout.fragment_1st, container, false);
            context = getActivity().getApplicationContext();

            //Pull Down to refresh stuffs
            pullToRefreshLayout =
                    rootView.findViewById(R.id.ptr_layout);

            ActionBarPullToRefresh.from(getActivity())
                    .allChildrenArePullable()
                    .listener(this)
                    .setup(pullToRefreshLayout);

            ScoreCard scoreCard = DataHolder.getScoreCard();
            TextView teamScore = rootView.findViewById(R.id.tv_teamscore);
            fowLabel = rootView.findViewById(R.id.tv_fow);

            String teamName = scoreCard.getInnings().getSecond().getBattingteam();
            String totalRuns = scoreCard.getInnings().getSecond().getRuns();
            String wickets = scoreCard.getInnings().getSecond().getWickets();
            String overs = scoreCard.getInnings().getSecond().getOvers();

            teamScore.setText(teamName + " " + totalRuns + "/" + wickets + "(" + overs + ")");


            String rr = scoreCard.getInnings().getSecond().getRR();

            if (scoreCard.getInnings().getSecond().getExtras() != null) {

                String extras = scoreCard.getInnings().getSecond().getExtras().getTotal();
                String byes = scoreCard.getInnings().getSecond().getExtras().getByes();
                String lb = scoreCard.getInnings().getSecond().getExtras().getLegByes();
                String wb = scoreCard.getInnings().getSecond().getExtras().getWideBalls();
                String nb = scoreCard.getInnings().getSecond().getExtras().getNoBalls();

                TextView tvExtras = rootView.findViewById(R.id.tv_extras);
                tvExtras.setText("Extras(" + extras + "):b-" + byes + ",w-" + wb + ",nb-" + nb + ",lb-" + lb);

            }

            TextView tvNextBatsman = rootView.findViewById(R.id.tv_nextbatsman);

            if ("".equals(scoreCard.getInnings().getSecond().getNextbatsman())) {

                tvNextBatsman.setVisibility(View.GONE);

            } else {
                String nextBatsmen = scoreCard.getInnings().getSecond().getNextbatsman();
                tvNextBatsman.setText("Yet to Bat: " + nextBatsmen);

            }

            TextView tvTotal = rootView.findViewById(R.id.tv_total);
            // Same mix as page 1: runs from the total object, wickets from the innings.
            tvTotal.setText("Total:" + scoreCard.getInnings().getSecond().getTotal().getRuns() + "/" + wickets);

            TextView tvRr = rootView.findViewById(R.id.tv_rr);
            tvRr.setText("RR:" + rr);

            ListView listView = null;
            List<Batsman> batsmenList;
            batsmenList = scoreCard.getInnings().getSecond().getBatsmen();

            listView = rootView.findViewById(R.id.lv_batsman);

            batsmanAdapter = new BatsmanAdapter(context, batsmenList);
            listView.setAdapter(batsmanAdapter);
            setListViewHeightBasedOnChildren(listView);

            ListView bowlingListView = null;
            List<Bowlers> bowlersList;

            bowlersList = scoreCard.getInnings().getSecond().getBowlers();
            bowlingListView = rootView.findViewById(R.id.lv_bowling);
            bowlersAdapter = new BowlerAdapter(context, bowlersList);
            bowlingListView.setAdapter(bowlersAdapter);
            setListViewHeightBasedOnChildren(bowlingListView);

            ListView fallsOfWicketListView = null;
            List<Fow> fowList;

            fowList = scoreCard.getInnings().getSecond().getFow();

            try {
                // throws when there is no fall of wicket list
                int size = fowList.size();
                fallsOfWicketListView = rootView.findViewById(R.id.lv_fow);
                fowAdapter = new FowAdapter(context, fowList);
                fallsOfWicketListView.setAdapter(fowAdapter);
                setListViewHeightBasedOnChildren(fallsOfWicketListView);

            } catch (Exception e) {

                fowLabel.setVisibility(View.GONE);

            }

            LinearLayout llPowerPlay = rootView.findViewById(R.id.ll_powerplay);

            ListView powerPlayListView = null;
            List<PowerPlays> powerPlaysList;
            powerPlaysList = scoreCard.getInnings().getSecond().getPowerPlays();

            if (powerPlaysList.size() > 0) {
                powerPlayListView = rootView.findViewById(R.id.lv_powerplay);
                powerPlaysAdapter = new PowerPlaysAdapter(context, powerPlaysList);
                powerPlayListView.setAdapter(powerPlaysAdapter);
                setListViewHeightBasedOnChildren(powerPlayListView);
            } else {

                llPowerPlay.setVisibility(View.GONE); //Hiding the power play Header
            }


        } else if (page == 3) {


            // Third innings; the header and extras follow page 1, but the total line and run rate
            // below come from the total object.
            rootView = inflater.inflate(R.layout.fragment_1st, container, false);
            context = getActivity().getApplicationContext();

            //Pull Down to refresh stuffs
            pullToRefreshLayout =
                    rootView.findViewById(R.id.ptr_layout);

            ActionBarPullToRefresh.from(getActivity())
                    .allChildrenArePullable()
                    .listener(this)
                    .setup(pullToRefreshLayout);

            ScoreCard scoreCard = DataHolder.getScoreCard();
            TextView teamScore = rootView.findViewById(R.id.tv_teamscore);
            fowLabel = rootView.findViewById(R.id.tv_fow);

            String teamName = scoreCard.getInnings().getThird().getBattingteam();
            String totalRuns = scoreCard.getInnings().getThird().getRuns();
            String wickets = scoreCard.getInnings().getThird().getWickets();
            String overs = scoreCard.getInnings().getThird().getOvers();

            teamScore.setText(teamName + " " + totalRuns + "/" + wickets + "(" + overs + ")");


            if (scoreCard.getInnings().getThird().getExtras() != null) {

                String extras = scoreCard.getInnings().getThird().getExtras().getTotal();
                String byes = scoreCard.getInnings().getThird().getExtras().getByes();
                String lb = scoreCard.getInnings().getThird().getExtras().getLegByes();
                String wb = scoreCard.getInnings().getThird().getExtras().getWideBalls();
                String nb = scoreCard.getInnings().getThird().getExtras().getNoBalls();
                scoreCard.getInnings().getThird().getRR();

                TextView tvExtras = rootView.findViewById(R.id.tv_extras);
                tvExtras.setText("Extras(" + extras + "):b-" + byes + ",w-" + wb + ",nb-" + nb + ",lb-" + lb);

            }

            TextView tvNextBatsman = rootView.findViewById(R.id.tv_nextbatsman);

            if ("".equals(scoreCard.getInnings().getThird().getNextbatsman())) {

                tvNextBatsman.setVisibility(View.GONE);

            } else {
                String nextBatsmen = scoreCard.getInnings().getThird().getNextbatsman();
                tvNextBatsman.setText("Yet to Bat: " + nextBatsmen);

            }

            TextView tvTotal = rootView.findViewById(R.id.tv_total);
            // Here runs and wickets both come from the total object: runs "140" and wickets "8"
            // give "Total:140/8".
            tvTotal.setText("Total:" + scoreCard.getInnings().getThird().getTotal().getRuns() + "/" + scoreCard.getInnings().getThird().getTotal().getWickets());

            TextView tvRr = rootView.findViewById(R.id.tv_rr);
            // The run rate shown on this page is the total object's getRurrate value, not the
            // innings' getRR.
            tvRr.setText("RR:" + scoreCard.getInnings().getThird().getTotal().getRurrate());

            ListView listView = null;
            List<Batsman> batsmenList;
            batsmenList = scoreCard.getInnings().getThird().getBatsmen();

            listView = rootView.findViewById(R.id.lv_batsman);

            batsmanAdapter = new BatsmanAdapter(context, batsmenList);
            listView.setAdapter(batsmanAdapter);
            setListViewHeightBasedOnChildren(listView);

            ListView bowlingListView = null;
            List<Bowlers> bowlersList;

            bowlersList = scoreCard.getInnings().getThird().getBowlers();
            bowlingListView = rootView.findViewById(R.id.lv_bowling);
            bowlersAdapter = new BowlerAdapter(context, bowlersList);
            bowlingListView.setAdapter(bowlersAdapter);
            setListViewHeightBasedOnChildren(bowlingListView);

            ListView fallsOfWicketListView = null;
            List<Fow> fowList;

            fowList = scoreCard.getInnings().getThird().getFow();

            try {
                // throws when there is no fall of wicket list
                int size = fowList.size();
                fallsOfWicketListView = rootView.findViewById(R.id.lv_fow);
                fowAdapter = new FowAdapter(context, fowList);
                fallsOfWicketListView.setAdapter(fowAdapter);
                setListViewHeightBasedOnChildren(fallsOfWicketListView);

            } catch (Exception e) {

                fowLabel.setVisibility(View.GONE);

            }

            LinearLayout llPowerPlay = rootView.findViewById(R.id.ll_powerplay);

            ListView powerPlayListView = null;
            List<PowerPlays> powerPlaysList;
            powerPlaysList = scoreCard.getInnings().getThird().getPowerPlays();

            if (powerPlaysList.size() > 0) {
                powerPlayListView = rootView.findViewById(R.id.lv_powerplay);
                powerPlaysAdapter = new PowerPlaysAdapter(context, powerPlaysList);
                powerPlayListView.setAdapter(powerPlaysAdapter);
                setListViewHeightBasedOnChildren(powerPlayListView);
            } else {

                llPowerPlay.setVisibility(View.GONE); //Hiding the power play Header
            }


        } else {

            // Any page number other than 1, 2 or 3, including 0, lands here and shows the fourth
            // innings.
            rootView = inflater.inflate(R.layout.fragment_1st, container, false);
            context = getActivity().getApplicationContext();

            //Pull Down to refresh stuffs
            pullToRefreshLayout =
                    rootView.findViewById(R.id.ptr_layout);

            ActionBarPullToRefresh.from(getActivity())
                    .allChildrenArePullable()
                    .listener(this)
                    .setup(pullToRefreshLayout);

            ScoreCard scoreCard = DataHolder.getScoreCard();
            TextView teamScore = rootView.findViewById(R.id.tv_teamscore);
            fowLabel = rootView.findViewById(R.id.tv_fow);

            String teamName = scoreCard.getInnings().getFourth().getBattingteam();
            String totalRuns = scoreCard.getInnings().getFourth().getRuns();
            String wickets = scoreCard.getInnings().getFourth().getWickets();
            String overs = scoreCard.getInnings().getFourth().getOvers();
            String rr = scoreCard.getInnings().getFourth().getRR();

            teamScore.setText(teamName + " " + totalRuns + "/" + wickets + "(" + overs + ")");

            if (scoreCard.getInnings().getFourth().getExtras() != null) {

                String extras = scoreCard.getInnings().getFourth().getExtras().getTotal();
                String byes = scoreCard.getInnings().getFourth().getExtras().getByes();
                String lb = scoreCard.getInnings().getFourth().getExtras().getLegByes();
                String wb = scoreCard.getInnings().getFourth().getExtras().getWideBalls();
                String nb = scoreCard.getInnings().getFourth().getExtras().getNoBalls();

                TextView tvExtras = rootView.findViewById(R.id.tv_extras);
                tvExtras.setText("Extras(" + extras + "):b-" + byes + ",w-" + wb + ",nb-" + nb + ",lb-" + lb);

            }

            TextView tvNextBatsman = rootView.findViewById(R.id.tv_nextbatsman);

            if ("".equals(scoreCard.getInnings().getFourth().getNextbatsman())) {

                tvNextBatsman.setVisibility(View.GONE);

            } else {

                String nextBatsmen = scoreCard.getInnings().getFourth().getNextbatsman();
                tvNextBatsman.setText("Yet to Bat: " + nextBatsmen);

            }


            TextView tvTotal = rootView.findViewById(R.id.tv_total);
            // As on pages 1 and 2, wickets here are the innings' own value, not the total
            // object's.
            tvTotal.setText("Total:" + scoreCard.getInnings().getFourth().getTotal().getRuns() + "/" + wickets);

            TextView tvRr = rootView.findViewById(R.id.tv_rr);
            tvRr.setText("RR:" + rr);

            ListView listView = null;
            List<Batsman> batsmenList;
            batsmenList = scoreCard.getInnings().getFourth().getBatsmen();

            listView = rootView.findViewById(R.id.lv_batsman);

            batsmanAdapter = new BatsmanAdapter(context, batsmenList);
            listView.setAdapter(batsmanAdapter);
            setListViewHeightBasedOnChildren(listView);

            ListView bowlingListView = null;
            List<Bowlers> bowlersList;

            bowlersList = scoreCard.getInnings().getFourth().getBowlers();
            bowlingListView = rootView.findViewById(R.id.lv_bowling);
            bowlersAdapter = new BowlerAdapter(context, bowlersList);
            bowlingListView.setAdapter(bowlersAdapter);
            setListViewHeightBasedOnChildren(bowlingListView);

            ListView fallsOfWicketListView = null;
            List<Fow> fowList;

            fowList = scoreCard.getInnings().getFourth().getFow();

            try {
                // throws when there is no fall of wicket list
                int size = fowList.size();
                fallsOfWicketListView = rootView.findViewById(R.id.lv_fow);
                fowAdapter = new FowAdapter(context, fowList);
                fallsOfWicketListView.setAdapter(fowAdapter);
                setListViewHeightBasedOnChildren(fallsOfWicketListView);

            } catch (Exception e) {

                fowLabel.setVisibility(View.GONE);

            }

            LinearLayout llPowerPlay = rootView.findViewById(R.id.ll_powerplay);

            ListView powerPlayListView = null;
            List<PowerPlays> powerPlaysList;
            powerPlaysList = scoreCard.getInnings().getFourth().getPowerPlays();

            if (powerPlaysList.size() > 0) {
                powerPlayListView = rootView.findViewById(R.id.lv_powerplay);
                powerPlaysAdapter = new PowerPlaysAdapter(context, powerPlaysList);
                powerPlayListView.setAdapter(powerPlaysAdapter);
                setListViewHeightBasedOnChildren(powerPlayListView);
            } else {

                llPowerPlay.setVisibility(View.GONE); //Hiding the power play Header
            }


        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the page is gone finds no receiver, and no dialog, left.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(scoreReceiver);
        // progressDialog is null when no refresh was ever started on this page.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Kept as a field so onRefreshStarted, onReceive and onDestroyView all register and unregister
     * the same object.
     */
    private BroadcastReceiver scoreReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent i) {

            // The fragment's field is named in full because onReceive's context parameter hides
            // it; unregistering on the first broadcast means one refresh is handled once, and the
            // next pull registers it again.
            LocalBroadcastManager.getInstance(FullScoreFragment.this.context).unregisterReceiver(scoreReceiver);

            // A broadcast that carries no status counts as a failure.
            int status = i.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);
            // A missing response is null; the replace below then throws, and the generic catch
            // shows it in a toast.
            String response = i.getStringExtra(AppConstants.EXTRA_RESPONSE);
            Gson gson = new Gson();
            // The dialog closes before parsing, so it is gone whatever the outcome;
            // LocalBroadcastManager delivers on the main thread, so the dialog and pager can be
            // touched directly.
            progressDialog.dismiss();

            try {

                // Renames the keys "1" to "4" to "first" to "fourth" before Gson maps the text
                // onto ScoreCard; only keys written with a space before the colon match, so "\"1\"
                // :" becomes "\"first\" :" while "\"1\":" stays as it is.
                response = response.replace("\"1\" :", "\"first\" :").replace("\"2\" :", "\"second\" :").replace("\"3\" :", "\"third\" :").replace("\"4\" :", "\"fourth\" :");

                ScoreCard scorecard = gson.fromJson(response, ScoreCard.class);

                // The card is parsed and stored for any status; the status only decides between
                // refreshing the pager and showing the raw reply.
                DataHolder.setScoreCard(scorecard);

                // On success the pager held statically by MiniScoreFragment is told its data
                // changed, so its pages can be rebuilt from the new card.
                if (status == AppConstants.STATUS_SUCCESS) {

                    MiniScoreFragment.fullScorePager.getAdapter().notifyDataSetChanged();

                } else {

                    // On failure the toast shows the reply text itself, not a message of its own.
                    Toast.makeText(FullScoreFragment.this.context, response, Toast.LENGTH_LONG).show();

                }

            } catch (JsonSyntaxException e) {

                // Malformed JSON leaves DataHolder unchanged, since fromJson throws before
                // setScoreCard runs; the reply text is shown.
                e.printStackTrace();
                Toast.makeText(FullScoreFragment.this.context, response, Toast.LENGTH_LONG).show();

            } catch (Exception e) {

                // Any other exception, including one from the pager refresh, is logged and the
                // reply shown; in that case the new card is already stored.
                e.printStackTrace();
                Toast.makeText(FullScoreFragment.this.context, response, Toast.LENGTH_LONG).show();
            }


        }

    };
}
