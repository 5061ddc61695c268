/*
 * Shows the hourly steps of a CivilForecast as rows of a RecyclerView, each with temperature,
 * humidity text, a weather icon, wind speed and direction, plus an hour and day label.
 * setForecastData stores the forecast and the unit flag and triggers a full rebind.
 * onCreateViewHolder inflates a row and ViewHolder caches its views. onBindViewHolder reads the
 * entry at the row's position and shows each value only when it is valid, hiding it otherwise. The
 * wind views open short toasts when tapped.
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

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.View.CircleView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.DateFormatter;

public final class CivilAdapter extends RecyclerView.Adapter<CivilAdapter.ViewHolder> {

  private final LayoutInflater inflater;
  /**
   * Read during each bind; changing it alone does not redraw rows already on screen.
   */
  private boolean useFahrenheit;
  /**
   * Null until setForecastData runs; while it is null, the list reports no rows.
   */
  private CivilForecast mForecast;


  public CivilAdapter(LayoutInflater inflater) {
    super();
    this.inflater = inflater;
  }


  /**
   * Caches the row's child views once at creation; the casts require the civil row layout to hold
   * these view types under these ids.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {

    private final TextView hourView;
    private final TextView dayView;
    private final TextView tempView;
    private final TextView humidityView;
    private final ImageView weatherTypeView;
    private final ImageView windDirectionView;
    private final CircleView windSpeedView;


    public ViewHolder(View view) {
      super(view);

      hourView = (TextView) view.findViewById(R.id.astro_item_hour);
      dayView = (TextView) view.findViewById(R.id.astro_item_day);
      tempView = (TextView) view.findViewById(R.id.astro_item_temp);
      humidityView = (TextView) view.findViewById(R.id.astro_item_humidity);
      weatherTypeView = (ImageView) view.findViewById(R.id.astro_item_weather_type);
      windDirectionView = (ImageView) view.findViewById(R.id.astro_item_wind_direction);
      windSpeedView = (CircleView) view.findViewById(R.id.astro_item_wind_speed);
    }


    public final TextView getDayView() {
      return this.dayView;
    }

    public final TextView getHourView() {
      return this.hourView;
    }

    public final TextView getHumidityView() {
      return this.humidityView;
    }

    public final TextView getTempView() {
      return this.tempView;
    }

    public final ImageView getWeatherTypeView() {
      return this.weatherTypeView;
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
    // Inflates without attaching, because RecyclerView adds the row to the parent itself.
    return new ViewHolder(inflater.inflate(R.layout.layout_civil_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    if (mForecast != null) {
      CivilForecast.ForecastData data = mForecast.datas.get(position);

      if (data.isTemperatureValid()) {
        holder.getTempView().setVisibility(View.VISIBLE);
        holder.getTempView().setText(data.getTemperatureString(useFahrenheit));
      } else {
        holder.getTempView().setVisibility(View.INVISIBLE);
      }

      if (data.isHumidityValid()) {
        holder.getHumidityView().setVisibility(View.VISIBLE);
        holder.getHumidityView().setText(data.rh2m);
      } else {
        holder.getHumidityView().setVisibility(View.INVISIBLE);
      }

      // A resource id of 0 never names a real drawable, so here it means the entry has no weather
      // icon and the view is hidden.
      int res = data.getWeatherResource();
      if (res != 0) {
        holder.getWeatherTypeView().setVisibility(View.VISIBLE);
        holder.getWeatherTypeView().setImageResource(res);
      } else {
        holder.getWeatherTypeView().setVisibility(View.INVISIBLE);
      }

      if (data.isWindSpeedValid()) {
        holder.getWindSpeedView().setVisibility(View.VISIBLE);
        CircleView cv = holder.getWindSpeedView();
        cv.configure(data.wind10m.speed, data.getWindColor());
        // The listener captures this binding's entry, so recycled rows toast their current data.
        holder.getWindSpeedView().setOnClickListener(v -> showWindSpeedToast(data, holder, v));
      } else {
        holder.getWindSpeedView().setVisibility(View.INVISIBLE);
        // Clearing the listener stops a recycled, hidden view from answering taps with another
        // row's value.
        holder.getWindSpeedView().setOnClickListener(null);
      }

      if (data.isWindDirectionValid()) {
        holder.getWindDirectionView().setVisibility(View.VISIBLE);
        holder.getWindDirectionView().setRotation(data.getWindDirection());
        holder.getWindDirectionView().setOnClickListener(v -> showWindDirectionHint(data, v));
      } else {
        holder.getWindDirectionView().setVisibility(View.INVISIBLE);
        holder.getWindDirectionView().setOnClickListener(null);
      }


      Date date = mForecast.reportTime();
      if (date != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The entry's timeOffset is added in hours; a report at 21:00 with an offset of 3 gives
        // 00:00 on the next day, and with hour 0 the day label is shown.
        calendar.add(Calendar.HOUR, data.timeOffset);
        date = calendar.getTime();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // The "j" skeleton lets the locale decide between 12- and 24-hour display.
        holder.getHourView().setText(DateFormatter.formatDate(date, DateFormat.getBestDateTimePattern(Locale.getDefault(), "j"), null));

        // the day label is shown only on the first item and around midnight
        if (hour <= 2 || position == 0) {
          // A fresh current date is used for each comparison: 0 days shows "today", 1 day shows
          // "tomorrow", and any other gap shows the month and day.
          if (DateFormatter.daysBetween(new Date(), date) == 0) {
            holder.getDayView().setText(R.string.astro_param_today);
          } else if (DateFormatter.daysBetween(new Date(), date) == 1) {
            holder.getDayView().setText(R.string.astro_param_tomorrow);
          } else {
            holder.getDayView().setText(DateFormatter.formatMonthDay(date));
          }
        } else {
          // Clears a label left over from an earlier binding of this recycled holder.
          holder.getDayView().setText("");
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    // Returns 0 when either the forecast or its entry list is null.
    return (mForecast != null && mForecast.datas != null ? mForecast.datas.size() : 0);
  }


  public final CivilForecast forecastData() {
    return mForecast;
  }

  public final boolean getUseFahrenheit() {
    return useFahrenheit;
  }

  public final void setForecastData(CivilForecast data, boolean useFahrenheit) {
    mForecast = data;
    this.useFahrenheit = useFahrenheit;
    // Rebinds all rows, because the entries and the unit may both have changed.
    this.notifyDataSetChanged();
  }

  public final void setUseFahrenheit(boolean value) {
    // Does not notify the adapter; the new unit appears only on rows bound after this call.
    useFahrenheit = value;
  }


  /**
   * Fills the localized hint with the direction name, which comes from the string resource id
   * returned by getWindDirectionString.
   */
  public static final void showWindDirectionHint(CivilForecast.ForecastData data, View v) {
    Context context = v.getContext();
    Locale locale = Locale.US;
    String hint = context.getString(R.string.astro_wind_direction_hint);
    Toast.makeText(context, String.format(locale, hint, context.getString(data.getWindDirectionString())), Toast.LENGTH_SHORT).show();
  }

  /**
   * Formats the wind-speed hint with the entry's speed string, which is built from the row view's
   * resources.
   */
  private static final void showWindSpeedToast(CivilForecast.ForecastData data, CivilAdapter.ViewHolder holder, View v) {
    Context context = v.getContext();
    Locale locale = Locale.US;
    String hint = context.getString(R.string.astro_wind_speed_hint);
    Resources resources = holder.itemView.getResources();
    Toast.makeText(context, String.format(locale, hint, data.getWindSpeedString(resources)), Toast.LENGTH_SHORT).show();
  }

}
