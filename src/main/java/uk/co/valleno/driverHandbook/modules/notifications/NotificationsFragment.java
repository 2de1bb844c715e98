package uk.co.valleno.driverHandbook.modules.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.FragmentHeaderRecyclerviewBinding;
import uk.co.valleno.driverHandbook.model.Notification;
import uk.co.valleno.driverHandbook.modules.articles.ArticleFragment;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.DividerItemDecorator;

/**
 * Lists notifications and reloads them on every resume through the manager's callback. A tap opens
 * ArticleFragment.
 */
public class NotificationsFragment extends BaseFragment implements NotificationsAdapter.OnItemClickListener, NotificationsManager.Callback{

    @Inject
    NotificationsManager notificationsManager;

    FragmentHeaderRecyclerviewBinding binding;
    Context context;
    NotificationsAdapter adapter;

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    public NotificationsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must happen before onResume, which uses notificationsManager. onCreateView
        // always runs first.
        getAppComponent().inject(this); //inject manually

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_header_recyclerview, container, false);
        context = getActivity();
        setUpView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The callback is set again on each resume, so this fragment receives the result of the
        // fetch started next.
        notificationsManager.setCallback(this);
        notificationsManager.getAllNotifications();
    }

    @Override
    public void gotNotifications(boolean success) {
        // The adapter exists only after setUpView. A result arriving earlier is dropped.
        if (adapter != null){
            setData(notificationsManager.allNotifications);
            adapter.notifyDataSetChanged();
        }
    }

    private void setUpView() {
        binding.headerView.setTitle("Notifications");
        binding.headerView.setLeftVisibility(false);
        binding.headerView.setRightVisibility(false);
        // The list stays hidden until animate() reveals it for a non-empty result.
        binding.recyclerviewLayout.recyclerviewLayout.setVisibility(View.GONE);

        adapter = new NotificationsAdapter(context, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.recyclerviewLayout.recyclerview.setLayoutManager(linearLayoutManager);
        DividerItemDecorator decorator = new DividerItemDecorator(ContextCompat.getDrawable(context, R.drawable.divider));
        binding.recyclerviewLayout.recyclerview.addItemDecoration(decorator);
        binding.recyclerviewLayout.recyclerview.setAdapter(adapter);


        binding.title.setTypeface(Utils.lightTypeface);
        binding.description.setTypeface(Utils.regularTypeface);
    }

    /**
     * An empty list shows flipper child 1 and leaves the adapter unchanged. A non-empty list
     * replaces the rows, shows flipper child 0 and replays the reveal animation on every refresh.
     */
    public void setData(List<Notification> list){
        if (list.size() > 0){
            adapter.setList(list);
            binding.flipper.setDisplayedChild(0);
            animate();
        } else {
            binding.flipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onItemClick(Notification notification, boolean isUrl) {
        // The article screen is added over frame_layout and kept on the back stack, so back
        // returns here.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
        ArticleFragment fragment = ArticleFragment.newInstance();
        fragmentTransaction.addToBackStack(null);
        Bundle args = new Bundle();
        if (isUrl) {
            if (!notification.getUrl().startsWith("https://") && !notification.getUrl().startsWith("http://")) {
                notification.setUrl("https://" + notification.getUrl());
            }
            args.putString("NotificationUrl", notification.getUrl());
            args.putString("NotificationId", notification.getObjectId());
        } else {
            // Rows without a url pass only the notification id.
            args.putString("NotificationId", notification.getObjectId());
        }
        fragment.setArguments(args);
        fragmentTransaction.add(R.id.frame_layout, fragment, "NotificationArticle").commit();
    }

    public void animate() {

        Animation bottomUp = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        // The animation runs for 750 ms after a 400 ms delay.
        bottomUp.setDuration(750);
        bottomUp.setStartOffset(400);

        binding.recyclerviewLayout.recyclerviewLayout.setVisibility(View.VISIBLE);
        binding.recyclerviewLayout.getRoot().startAnimation(bottomUp);
    }
}
