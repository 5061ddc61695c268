/*
 * Turns a list of events plus native ads into month-grouped sections for a RecyclerView with
 * separator headers, and binds every row kind. buildSections walks the events in the order given
 * and starts a new section whenever the month or year changes. It puts all ads ahead of the first
 * event and ends the last section with either a loading row or a load-more button, then hands the
 * sections to updateSectionsWithHeader. itemViewType maps each item to a view type number,
 * createVH inflates the matching holder and bindVH fills it, so those three must agree on the
 * numbers. Tapping an event opens an action dialog built in onItemSelected, which needs
 * eventFragment to be set.
 */
package cc.valnerio.astroweather.Event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.R;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.bumptech.glide.Glide;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import unnamed.ClickListener;
import unnamed.ClickableDiffItem;
import unnamed.DateFormatter;
import unnamed.EventActionHandler;
import unnamed.EventItem;
import unnamed.EventLongClickListener;
import unnamed.GroupLookup;
import unnamed.LoadMoreAction;
import unnamed.LoadMoreItem;
import unnamed.LoadingDialogs;
import unnamed.LoadingItem;
import unnamed.NativeAdItem;
import unnamed.SeparatorSection;
import unnamed.ServiceFactory;
import unnamed.UrlActionHandler;

public final class EventAdapter extends SeparatorHeaderRecyclerViewAdapter {

    /**
     * The row holders carry no view fields; bindVH looks their children up by id on each bind.
     */
    public static final class EventViewHolder extends RecyclerView.ViewHolder {

        public EventViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static final class NewEventViewHolder extends RecyclerView.ViewHolder {

        public NewEventViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static final class MoreButtonViewHolder extends RecyclerView.ViewHolder {

        public MoreButtonViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static final class LoadingIndicatorViewHolder extends RecyclerView.ViewHolder {

        public LoadingIndicatorViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * The activity is held weakly so the adapter does not keep it alive; ad binding stops once it
     * has been collected.
     */
    public final WeakReference<FragmentActivity> activityRef;
    /**
     * Must be set by the owner, or onItemSelected ignores taps.
     */
    public BaseEventFragment eventFragment;
    /**
     * Set by buildSections: cleared when a loading row is shown, otherwise set to the loadMore
     * action passed in.
     */
    public Function0 onLoadMore;

    /**
     * Both header formats are built by ServiceFactory only when a header is first formatted.
     */
    public final Lazy dayHeaderFormat = LazyKt.lazy(new ServiceFactory((byte) 4));
    public final Lazy monthHeaderFormat = LazyKt.lazy(new ServiceFactory((byte) 5));

    public EventAdapter(FragmentActivity activity) {
        // Starts empty; rows arrive through buildSections.
        super(new ArrayList<>());
        activityRef = new WeakReference<>(activity);
    }

    public final void buildSections(
            List<EventModel> events, List<ADSuyiNativeAdInfo> ads, boolean moreAvailable, LoadMoreAction loadMore) {
        Calendar calendar = Calendar.getInstance();
        List<SeparatorSection> sections = new ArrayList<>();
        List<ClickableDiffItem> pendingItems = new ArrayList<>();

        // currentYear and currentMonth stay null until the first event, which is how the loop
        // tells the first event apart.
        Integer currentYear = null, currentMonth = null;
        // Whether the section being collected began a new year
        boolean sectionStartsNewYear = true;
        for (EventModel event : events) {
            calendar.setTime(event.getDate());
            int month = calendar.get(Calendar.MONTH), year = calendar.get(Calendar.YEAR);

            // A section breaks when either the month or the year differs from the previous event.
            // Nothing is sorted here, so a month that comes back after a different month starts a
            // second section of its own.
            boolean beginASection = currentYear == null || year != currentYear || currentMonth == null || month != currentMonth;
            if (beginASection) {
                // Ads are added only before the first event, so they open the first section. If
                // events is empty the loop never runs and the ads are dropped.
                if (currentYear == null) {
                    for (ADSuyiNativeAdInfo adInfo : ads) {
                        NativeAdItem adItem = new NativeAdItem();
                        adItem.adInfo = adInfo;
                        pendingItems.add(adItem);
                    }
                } else if (!pendingItems.isEmpty()) {
                    // The pending items are copied because the list is cleared and reused right
                    // after.
                    List<ClickableDiffItem> newItems = new ArrayList<>(pendingItems);
                    // The header format depends on whether the closing section began a new year.
                    // For example, months 1, 1, 2 of one year followed by month 1 of the next give
                    // three sections, headed with monthHeaderFormat, dayHeaderFormat and
                    // monthHeaderFormat.
                    DateFormat headerFormat = sectionStartsNewYear
                            ? (SimpleDateFormat) monthHeaderFormat.getValue() : (SimpleDateFormat) dayHeaderFormat.getValue();
                    // The last pending item is always an EventItem, because ads are only added
                    // before an event is appended, so this cast holds.
                    String date = headerFormat.format(((EventItem) CollectionsKt.last(pendingItems)).event.getDate());
                    sections.add(new SeparatorSection(date, newItems));
                    pendingItems.clear();
                }
                // The flag is worked out for the section now starting. It is true for the first
                // section and whenever the year changes, and it is read when this section is
                // closed.
                sectionStartsNewYear = currentYear == null || currentYear != year;
                currentYear = year;
                currentMonth = month;
            }
            pendingItems.add(new EventItem(event));
        }

        // currentYear is non-null only when there was at least one event. The last section takes
        // pendingItems itself, since the list is not reused after this point.
        if (currentYear != null && pendingItems.size() > 0) {
            DateFormat headerFormat = sectionStartsNewYear
                    ? (SimpleDateFormat) monthHeaderFormat.getValue() : (SimpleDateFormat) dayHeaderFormat.getValue();
            String date = headerFormat.format(((EventItem) CollectionsKt.last(pendingItems)).event.getDate());
            sections.add(new SeparatorSection(date, pendingItems));
        }
        // A loading row is appended to the last section unless that section ends with an ad. The
        // section is replaced by a new one over a new list, so lastSection.getItems() stays untouched.
        if (moreAvailable) {
            // When moreAvailable is true a LoadingItem row is shown and no load-more action is
            // kept.
            onLoadMore = null;
            if (!sections.isEmpty()) {
                SeparatorSection lastSection = CollectionsKt.last(sections);
                if (!lastSection.getItems().isEmpty() && !(CollectionsKt.last(lastSection.getItems()) instanceof NativeAdItem)) {
                    int lastIndex = sections.size() - 1;
                    List<ClickableDiffItem> newItems = new ArrayList<>(lastSection.getItems());
                    newItems.add(new LoadingItem());
                    sections.set(lastIndex, new SeparatorSection(lastSection.getHeader(), newItems));
                }
            }
        } else {
            // Otherwise loadMore is kept, and a LoadMoreItem button row is added only if loadMore
            // is non-null.
            onLoadMore = loadMore;
            if (loadMore != null && !sections.isEmpty()) {
                SeparatorSection lastSection = CollectionsKt.last(sections);
                if (!lastSection.getItems().isEmpty() && !(CollectionsKt.last(lastSection.getItems()) instanceof NativeAdItem)) {
                    int lastIndex = sections.size() - 1;
                    List<ClickableDiffItem> newItems = new ArrayList<>(lastSection.getItems());
                    newItems.add(new LoadMoreItem());
                    sections.set(lastIndex, new SeparatorSection(lastSection.getHeader(), newItems));
                }
            }
        }
        updateSectionsWithHeader(sections);
    }

    @Override
    public final void bindVH(RecyclerView.ViewHolder holder, ClickableDiffItem item) {
        if (item instanceof EventItem) {
            EventModel model = ((EventItem) item).event;
            // A plain row shows only the description, and a titled row shows the title and
            // details; both then get the time and day below.
            if (holder instanceof EventViewHolder) {
                ((TextView) holder.itemView.findViewById(R.id.event_item_textview)).setText(model.description);
            } else if (holder instanceof NewEventViewHolder) {
                ((TextView) holder.itemView.findViewById(R.id.event_title)).setText(model.title);
                TextView detailsTextView = holder.itemView.findViewById(R.id.event_detail);
                // Null or empty details collapse the view with GONE so it takes no space.
                detailsTextView.setVisibility(
                        (model.details == null || model.details.equals("")) ? View.GONE : View.VISIBLE);
                detailsTextView.setText(model.details);
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(model.getDate());
            ((TextView) holder.itemView.findViewById(R.id.event_time_textview)).setText(DateFormatter.formatTime(model.getDate()));
            ((TextView) holder.itemView.findViewById(R.id.event_day_textview)).setText(String.format(Locale.ENGLISH, "%d", calendar.get(Calendar.DAY_OF_MONTH)));

            // Holders are recycled, so the listener is set on every bind, replacing the one tied
            // to the previous event.
            holder.itemView.setOnLongClickListener(new EventLongClickListener(this, model));
        } else if (item instanceof NativeAdItem) {
            NativeAdItem nativeAdItem = (NativeAdItem) item;

            Reference<FragmentActivity> activityRef = this.activityRef;
            ADSuyiNativeAdInfo adInfo = nativeAdItem.adInfo;

            if (holder instanceof NativeAdViewHolder) {
                NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
                // This cast relies on itemViewType giving 6 only to ads that are not
                // native-express.
                ADSuyiNativeFeedAdInfo info = (ADSuyiNativeFeedAdInfo) adInfo;

                RelativeLayout adContainer = adViewHolder.adContainer;
                TextView adTypeText = adViewHolder.adTypeText;

                Context activity = activityRef.get();
                // Binding stops if the activity has been collected or the ad info has been
                // released.
                if (activity == null || ADSuyiAdUtil.adInfoIsRelease(info)) {
                    return;
                }

                // Load the AD image; Glide fits it to the view's scale type.
                Glide.with(activity).load(info.getImageUrl()).into(adViewHolder.imageView);

                if (adTypeText != null) {
                    // Optional call-to-action text
                    adTypeText.setText(info.getCtaText());
                }

                // The logo of the AD supplier
                adViewHolder.adTarget.setImageResource(info.getPlatformIcon());

                // AD close button
                info.registerCloseView(adViewHolder.closeButton);

                // Sets up the interactive area of the AD
                View itemView = adViewHolder.itemView;
                // The call-to-action text view is registered as an interactive view only when the
                // layout has one.
                if (adTypeText != null) {
                    info.registerViewForInteraction((ViewGroup) itemView, adContainer, adTypeText);
                } else {
                    info.registerViewForInteraction((ViewGroup) itemView, adContainer);
                }
            } else if (holder instanceof NativeExpressAdViewHolder) {
                NativeExpressAdViewHolder adViewHolder = (NativeExpressAdViewHolder) holder;
                // View type 5 is given only to native-express ads, so this cast holds.
                ADSuyiNativeExpressAdInfo info = (ADSuyiNativeExpressAdInfo) adInfo;

                if (ADSuyiAdUtil.adInfoIsRelease(info)) {
                    return;
                }

                ViewGroup container = (ViewGroup) adViewHolder.itemView;

                // Add the native template AD view to the container in the item view
                ADSuyiViewUtil.addAdViewToAdContainer(container, info.getNativeExpressAdView(container));

                info.render(container);
            }
        } else if (item instanceof LoadMoreItem) {
            // The listener is set again on every bind because the holder may be recycled.
            holder.itemView.findViewById(R.id.load_more_button).setOnClickListener(new ClickListener(this, (byte) 3));
        } else if (item instanceof LoadingItem) {
            // Do nothing.
        } else {
            // Any other item kind is bound by the base adapter.
            super.bindVH(holder, item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // These numbers must match what itemViewType returns: 0 plain event, 1 titled event, 2
        // load-more button, 3 loading indicator, 5 express ad and 6 feed ad.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_item, parent, false);
            return new EventViewHolder(Objects.requireNonNull(itemView));
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_item_new, parent, false);
            return new NewEventViewHolder(Objects.requireNonNull(itemView));
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_more_button, parent, false);
            return new MoreButtonViewHolder(Objects.requireNonNull(itemView));
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_loading_indicator, parent, false);
            return new LoadingIndicatorViewHolder(Objects.requireNonNull(itemView));
        } else {
            // Any other number falls through to super.createVH.
            RecyclerView.ViewHolder holder = null;

            if (viewType == 6) {
                holder = new NativeAdViewHolder(parent);
            } else if (viewType == 5) {
                holder = new NativeExpressAdViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_native_ad_express_ad, parent, false));
            }

            if (holder == null) {
                return super.createVH(parent, viewType);
            }
            return holder;
        }
    }

    @Override
    public final int itemViewType(ClickableDiffItem item) {
        if (item instanceof EventItem) {
            // An event without a title uses the plain layout, which shows the description.
            return ((EventItem) item).event.title == null ? 0 : 1;
        } else if (item instanceof NativeAdItem) {
            return ((NativeAdItem) item).adInfo.isNativeExpress() ? 5 : 6;
        } else if (item instanceof LoadMoreItem) {
            return 2;
        } else if (item instanceof LoadingItem) {
            return 3;
        } else {
            return super.itemViewType(item);
        }
    }

    @Override
    public final void onItemSelected(ClickableDiffItem item) {
        if (item instanceof EventItem) {
            BaseEventFragment eventFragment = this.eventFragment;
            // Nothing happens if eventFragment is unset or the fragment has no activity, as when
            // it is not attached.
            if (eventFragment != null) {
                EventModel event = ((EventItem) item).event;
                FragmentActivity activity = eventFragment.getActivity();
                if (activity != null) {
                    FavoriteModel model = eventFragment.getEventSource().getActiveModel();
                    // Handlers hold the fragment only weakly, so an open dialog does not keep it
                    // alive.
                    WeakReference reference = new WeakReference(eventFragment);
                    ArrayList entries = new ArrayList();
                    // The sky-chart action is offered only when the active model is usable. The
                    // moon-phase and calendar actions are always offered, and the details action
                    // only when the event has a URL.
                    if (model.isUsable()) {
                        entries.add(new Pair(eventFragment.getString(R.string.common_show_sky_chart), new EventActionHandler(reference, event, (byte) 0)));
                    }

                    entries.add(new Pair(eventFragment.getString(R.string.common_show_moon_phase), new EventActionHandler(reference, event, (byte) 1)));
                    entries.add(new Pair(eventFragment.getString(R.string.common_add_to_calendar), new EventActionHandler(reference, event, (byte) 2)));
                    String url = event.url;
                    if (url != null) {
                        entries.add(new Pair(eventFragment.getString(R.string.event_show_details), new UrlActionHandler(reference, url, (byte) 0)));
                    }

                    // The labels list is presized to the number of entries.
                    ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    Iterator iterator = entries.iterator();

                    while (iterator.hasNext()) {
                        Pair label = (Pair) iterator.next();
                        labels.add((String) label.getFirst());
                    }

                    // The same entries list goes along with the labels, so each label and its
                    // handler share a position.
                    LoadingDialogs.showItemsDialog(activity, (String[]) labels.toArray(new String[0]), new GroupLookup(entries, (byte) 3));
                }
            }
        }
    }

}
