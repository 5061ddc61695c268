/*
 * Shows the hourly steps of an AstroForecast as rows of a RecyclerView. Each row has temperature,
 * cloud cover, seeing, transparency, humidity, wind, precipitation and instability, plus an hour
 * and day label. setForecastData stores the forecast and the unit flag, then asks for a full
 * rebind. onCreateViewHolder inflates one row and ViewHolder caches its child views.
 * onBindViewHolder takes the entry at the row's position and shows each metric only when that
 * entry's validity check passes; otherwise it hides the view and removes its click listener.
 * Tapping a shown metric opens a short toast that names its value.
 */
package cc.valnerio.astroweather.Astroweather.Model;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Astroweather.View.CloudCoverView;
import cc.valnerio.astroweather.Astroweather.View.TransparencyView;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.View.CircleView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.DateFormatter;

public final class AstroAdapter extends RecyclerView.Adapter<AstroAdapter.ViewHolder> {

  private final LayoutInflater inflater;
  /**
   * Passed to getTemperatureString each time a row is bound, so rows already on screen keep their
   * old unit until they are bound again.
   */
  private boolean useFahrenheit;
  /**
   * Stays null until setForecastData runs; while it is null, getItemCount returns 0 and binding
   * does nothing.
   */
  private AstroForecast mForecast;


  public AstroAdapter(LayoutInflater inflater) {
    super();
    this.inflater = inflater;
  }


  /**
   * Finds every child view of one row once, when the row is created, so binding never searches the
   * view tree again; the casts require the row layout to use these view types under these ids.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {

    private final TextView hourView;
    private final TextView dayView;
    private final TextView tempView;
    private final ImageView instabilityView;
    private final ImageView precipitationView;
    private final CloudCoverView cloudCoverView;
    private final CircleView seeingView;
    private final TransparencyView transparencyView;
    private final CircleView humidityView;
    private final ImageView windDirectionView;
    private final CircleView windSpeedView;


    public ViewHolder(View view) {
      super(view);

      hourView = (TextView) view.findViewById(R.id.astro_item_hour);
      dayView = (TextView) view.findViewById(R.id.astro_item_day);
      tempView = (TextView) view.findViewById(R.id.astro_item_temp);
      instabilityView = (ImageView) view.findViewById(R.id.astro_item_instability);
      precipitationView = (ImageView) view.findViewById(R.id.astro_item_precipitation);
      cloudCoverView = (CloudCoverView) view.findViewById(R.id.astro_item_cloud);
      seeingView = (CircleView) view.findViewById(R.id.astro_item_seeing);
      transparencyView = (TransparencyView) view.findViewById(R.id.astro_item_transparency);
      humidityView = (CircleView) view.findViewById(R.id.astro_item_humidity);
      windDirectionView = (ImageView) view.findViewById(R.id.astro_item_wind_direction);
      windSpeedView = (CircleView) view.findViewById(R.id.astro_item_wind_speed);
    }


    public final CloudCoverView getCloudCoverView() {
      return this.cloudCoverView;
    }

    public final TextView getDayView() {
      return this.dayView;
    }

    public final TextView getHourView() {
      return this.hourView;
    }

    public final CircleView getHumidityView() {
      return this.humidityView;
    }

    public final ImageView getInstabilityView() {
      return this.instabilityView;
    }

    public final ImageView getPrecipitationView() {
      return this.precipitationView;
    }

    public final CircleView getSeeingView() {
      return this.seeingView;
    }

    public final TextView getTempView() {
      return this.tempView;
    }

    public final TransparencyView getTransparencyView() {
      return this.transparencyView;
    }

    public final ImageView getWindDirectionView() {
      return this.windDirectionView;
    }

    public final CircleView getWindSpeedView() {
      return this.windSpeedView;
    }

  }


  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
    // lets the row root's layout params take effect.
    return new ViewHolder(inflater.inflate(R.layout.layout_astro_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // getItemCount is 0 while the forecast is null, so this guard only matters if binding is
    // called directly.
    if (mForecast != null) {
      AstroForecast.ForecastData data = mForecast.datas.get(position);

      // INVISIBLE rather than GONE, so a missing value still keeps its space in the row layout.
      if (data.isTemperatureValid()) {
        holder.getTempView().setVisibility(View.VISIBLE);
        holder.getTempView().setText(data.getTemperatureString(useFahrenheit));
      } else {
        holder.getTempView().setVisibility(View.INVISIBLE);
      }

      if (data.isCloudCoverValid()) {
        holder.getCloudCoverView().setVisibility(View.VISIBLE);
        // Maps cloudCover onto a 0..1 fraction: 1 gives 0, 5 gives (5-1)/8 = 0.5, and 9 gives 1.0.
        holder.getCloudCoverView().setPercentage(((float) (data.cloudCover - 1)) / 8);
        // The lambda captures this binding's data and holder, so a recycled row always toasts the
        // entry it currently shows.
        holder.getCloudCoverView().setOnClickListener(v -> showCloudCoverToast(data, holder, v));
      } else {
        holder.getCloudCoverView().setVisibility(View.INVISIBLE);
        // Holders are recycled, so the listener must be cleared here; otherwise a hidden view
        // could still answer taps with another row's value.
        holder.getCloudCoverView().setOnClickListener(null);
      }

      if (data.isSeeingValid()) {
        holder.getSeeingView().setVisibility(View.VISIBLE);
        holder.getSeeingView().configure(data.seeing, data.getSeeingColor());
        holder.getSeeingView().setOnClickListener(v -> showSeeingToast(data, holder, v));
      } else {
        holder.getSeeingView().setVisibility(View.INVISIBLE);
        holder.getSeeingView().setOnClickListener(null);
      }

      if (data.isTransparencyValid()) {
        holder.getTransparencyView().setVisibility(View.VISIBLE);
        holder.getTransparencyView().configure(data.transparency, data.getTransparencyColor());
        holder.getTransparencyView().setOnClickListener(v -> showTransparencyToast(data, holder, v));
      } else {
        holder.getTransparencyView().setVisibility(View.INVISIBLE);
        holder.getTransparencyView().setOnClickListener(null);
      }

      if (data.isHumidityValid()) {
        holder.getHumidityView().setVisibility(View.VISIBLE);
        CircleView cv = holder.getHumidityView();
        // Rescales the humidity value before drawing; for example, rh2m 3 gives (3 + 5) / 2 = 4.
        cv.configure((data.rh2m + 5) / 2, data.getHumidityColor());
        holder.getHumidityView().setOnClickListener(v -> showHumidityToast(data, holder, v));
      } else {
        holder.getHumidityView().setVisibility(View.INVISIBLE);
        holder.getHumidityView().setOnClickListener(null);
      }

      if (data.isWindSpeedValid()) {
        holder.getWindSpeedView().setVisibility(View.VISIBLE);
        CircleView cv = holder.getWindSpeedView();
        cv.configure(data.wind10m.speed, data.getWindColor());
        holder.getWindSpeedView().setOnClickListener(v -> showWindSpeedToast(data, holder, v));
      } else {
        holder.getWindSpeedView().setVisibility(View.INVISIBLE);
        holder.getWindSpeedView().setOnClickListener(null);
      }

      // a missing precipitation type counts as none
      switch (data.precType != null ? data.precType : "") {
        // Only "rain" and "snow" get an icon; null, empty or any other value hides the
        // precipitation view.
        case "rain":
          holder.getPrecipitationView().setVisibility(View.VISIBLE);
          holder.getPrecipitationView().setImageResource(R.drawable.astro_item_rain);
          break;
        case "snow":
          holder.getPrecipitationView().setVisibility(View.VISIBLE);
          holder.getPrecipitationView().setImageResource(R.drawable.astro_item_snow);
          break;
        default:
          holder.getPrecipitationView().setVisibility(View.INVISIBLE);
          break;
      }


      if (data.isInstabilityValid()) {
        // Levels 1 to 3 each choose their own thunder drawable; any other level hides the view,
        // just like an invalid value.
        switch (data.getInstability()) {
          case 1:
            holder.getInstabilityView().setVisibility(View.VISIBLE);
            holder.getInstabilityView().setImageResource(R.drawable.astro_item_thunder1);
            break;
          case 2:
            holder.getInstabilityView().setVisibility(View.VISIBLE);
            holder.getInstabilityView().setImageResource(R.drawable.astro_item_thunder2);
            break;
          case 3:
            holder.getInstabilityView().setVisibility(View.VISIBLE);
            holder.getInstabilityView().setImageResource(R.drawable.astro_item_thunder3);
            break;
          default:
            holder.getInstabilityView().setVisibility(View.INVISIBLE);
            break;
        }
      } else {
        holder.getInstabilityView().setVisibility(View.INVISIBLE);
      }


      if (data.isWindDirectionValid()) {
        holder.getWindDirectionView().setVisibility(View.VISIBLE);
        // setRotation takes degrees, so the arrow is turned by the value getWindDirection returns.
        holder.getWindDirectionView().setRotation(data.getWindDirection());
        holder.getWindDirectionView().setOnClickListener(v -> showWindDirectionHint(data, v));
      } else {
        holder.getWindDirectionView().setVisibility(View.INVISIBLE);
        holder.getWindDirectionView().setOnClickListener(null);
      }


      // The row time is the report time plus this entry's offset in hours; with no report time,
      // the hour and day views are not touched.
      Date date = mForecast.reportTime();
      if (date != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // For example, a report time of 18:00 with timeOffset 6 gives 00:00 on the next day, so
        // hour is 0.
        calendar.add(Calendar.HOUR, data.timeOffset);
        date = calendar.getTime();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // The "j" skeleton lets the locale choose 12- or 24-hour display for the hour label.
        holder.getHourView().setText(DateFormatter.formatDate(date, DateFormat.getBestDateTimePattern(Locale.getDefault(), "j"), null));

        // the day label is shown only on the first item and around midnight
        if (hour <= 2 || position == 0) {
          // Each branch compares a fresh current date with the row date: 0 days gives "today", 1
          // day gives "tomorrow", and anything else shows the month and day.
          if (DateFormatter.daysBetween(new Date(), date) == 0) {
            holder.getDayView().setText(R.string.astro_param_today);
          } else if (DateFormatter.daysBetween(new Date(), date) == 1) {
            holder.getDayView().setText(R.string.astro_param_tomorrow);
          } else {
            holder.getDayView().setText(DateFormatter.formatMonthDay(date));
          }
        } else {
          // Clears any day label left in a recycled holder by an earlier binding.
          holder.getDayView().setText("");
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    return (mForecast != null && mForecast.datas != null ? mForecast.datas.size() : 0);
  }


  public final AstroForecast forecastData() {
    return mForecast;
  }

  public final boolean getUseFahrenheit() {
    return useFahrenheit;
  }

  public final void setForecastData(AstroForecast data, boolean useFahrenheit) {
    mForecast = data;
    this.useFahrenheit = useFahrenheit;
    // Redraws every row, because both the entries and the unit may have changed.
    this.notifyDataSetChanged();
  }

  public final void setUseFahrenheit(boolean value) {
    // No notify call here; the new unit only shows once rows are bound again.
    useFahrenheit = value;
  }


  /**
   * Each toast helper fills the localized hint template with the metric's descriptive string;
   * Locale.US fixes how the formatter itself formats, not the text that is inserted.
   */
  private static final void showCloudCoverToast(AstroForecast.ForecastData data, AstroAdapter.ViewHolder holder, View v) {
    Context context = v.getContext();
    Locale locale = Locale.US;
    String hint = context.getString(R.string.astro_cloud_cover_hint);
    Resources resources = holder.itemView.getResources();
    Toast.makeText(context, String.format(locale, hint, data.getCloudCoverString(resources)), Toast.LENGTH_SHORT).show();
  }

  private static final void showHumidityToast(AstroForecast.ForecastData data, AstroAdapter.ViewHolder holder, View v) {
    Context context = v.getContext();
    Locale locale = Locale.US;
    String hint = context.getString(R.string.astro_humidity_hint);
    Resources resources = holder.itemView.getResources();
    Toast.makeText(context, String.format(locale, hint, data.getHumidityString(resources)), Toast.LENGTH_SHORT).show();
  }

  private static final void showSeeingToast(AstroForecast.ForecastData data, AstroAdapter.ViewHolder holder, View v) {
    Context context = v.getContext();
    Locale locale = Locale.US;
    String hint = context.getString(R.string.astro_seeing_hint);
    Resources resources = holder.itemView.getResources();
    Toast.makeText(context, String.format(locale, hint, data.getSeeingString(resources)), Toast.LENGTH_SHORT).show();
  }

  private static final void showTransparencyToast(AstroForecast.ForecastData data, AstroAdapter.ViewHolder holder, View v) {
    Context context = v.getContext();
    Locale locale = Locale.US;
    String hint = context.getString(R.string.astro_transparency_hint);
    Resources resources = holder.itemView.getResources();
    Toast.makeText(context, String.format(locale, hint, data.getTransparencyString(resources)), Toast.LENGTH_SHORT).show();
  }

  /**
   * getWindDirectionString returns a string resource id, which is resolved through the view's
   * context before it is formatted.
   */
  public static final void showWindDirectionHint(AstroForecast.ForecastData data, View v) {
    Context context = v.getContext();
    Locale locale = Locale.US;
    String hint = context.getString(R.string.astro_wind_direction_hint);
    Toast.makeText(context, String.format(locale, hint, context.getString(data.getWindDirectionString())), Toast.LENGTH_SHORT).show();
  }

  private static final void showWindSpeedToast(AstroForecast.ForecastData data, AstroAdapter.ViewHolder holder, View v) {
    Context context = v.getContext();
    Locale locale = Locale.US;
    String hint = context.getString(R.string.astro_wind_speed_hint);
    Resources resources = holder.itemView.getResources();
    Toast.makeText(context, String.format(locale, hint, data.getWindSpeedString(resources)), Toast.LENGTH_SHORT).show();
  }

}
