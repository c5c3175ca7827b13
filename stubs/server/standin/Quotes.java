// Part of the stand-in server (see StandInServer): the quote server, which can't be had here.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer.Request;
import standin.StandInServer.Response;

/**
 * The quote server's *.ashx answers (formats as StockData parses them), all computed from the
 * stocks in data.json: their daily bars before the trade date and their minute bars on it.
 * Times are written "yyyy/M/d H:mm:ss".
 */
class Quotes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/M/d");

    /** One stock: history days, and today's minutes on the 242-point grid 9:30-11:30, 13:00-15:00. */
    static class Stock {
        String type, code, name, jc;
        boolean index;
        List<String> blocks = new ArrayList<>();
        List<Bar> days = new ArrayList<>();
        double[] price;
        long[] vol;  // shares per minute (the data gives lots of 100)

        double prevClose() {
            return days.get(days.size() - 1).close;
        }

        Bar today(LocalDate date) {
            Bar b = new Bar(date, price[0], price[0], price[0], price[0], 0, 0);
            for (int i = 0; i < price.length; i++) {
                b.high = Math.max(b.high, price[i]);
                b.low = Math.min(b.low, price[i]);
                b.close = price[i];
                b.vol += vol[i];
                b.amount += price[i] * vol[i];
            }
            return b;
        }

        double change() {
            return (price[price.length - 1] - prevClose()) / prevClose();
        }
    }

    static class Bar {
        LocalDate date;
        double open, high, low, close, amount;
        long vol;

        Bar(LocalDate date, double open, double high, double low, double close, long vol, double amount) {
            this.date = date;
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
            this.vol = vol;
            this.amount = amount;
        }
    }

    final LocalDate date;
    final Map<String, Stock> stocks = new LinkedHashMap<>();

    Quotes(JsonObject data) {
        JsonObject market = data.getAsJsonObject("market");
        date = LocalDate.parse(market.get("date").getAsString(), DAY);
        for (JsonElement e : market.getAsJsonArray("stocks")) {
            JsonObject o = e.getAsJsonObject();
            Stock s = new Stock();
            s.type = o.get("type").getAsString();
            s.code = o.get("code").getAsString();
            s.name = o.get("name").getAsString();
            s.jc = o.get("jc").getAsString();
            s.index = o.has("index") && o.get("index").getAsBoolean();
            for (JsonElement b : o.getAsJsonArray("blocks")) s.blocks.add(b.getAsString());
            for (JsonElement d : o.getAsJsonArray("days")) {
                String[] f = d.getAsString().split(",");
                s.days.add(new Bar(LocalDate.parse(f[0], DAY), Double.parseDouble(f[1]), Double.parseDouble(f[2]),
                        Double.parseDouble(f[3]), Double.parseDouble(f[4]), Long.parseLong(f[5]), Double.parseDouble(f[6])));
            }
            String[] p = o.get("minutes").getAsString().split(" ");
            String[] v = o.get("volumes").getAsString().split(" ");
            s.price = new double[p.length];
            s.vol = new long[p.length];
            for (int i = 0; i < p.length; i++) {
                s.price[i] = Double.parseDouble(p[i]);
                s.vol[i] = Long.parseLong(v[i]) * 100;
            }
            stocks.put(s.type + s.code, s);
        }
    }

    /** Minute i of the day's grid: 121 points from 9:30, then 121 from 13:00. */
    String minuteTime(int i) {
        int m = i < 121 ? 9 * 60 + 30 + i : 13 * 60 + (i - 121);
        return date.format(DAY) + " " + m / 60 + ":" + String.format(Locale.US, "%02d", m % 60) + ":00";
    }

    static String n(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** name/type..., open, prev close, price, high, low, vol, amount, five bids, five asks, time (31 fields with type and code). */
    String record(Stock s) {
        // The data holds a single trade date, so last is always the final minute given there, and
        // the price and time this answers stay the same from one poll to the next, where a live
        // quote server's move on through the session.
        int last = s.price.length - 1;
        Bar t = s.today(date);
        StringBuilder b = new StringBuilder();
        b.append(n(t.open)).append(',').append(n(s.prevClose())).append(',').append(n(t.close)).append(',')
                .append(n(t.high)).append(',').append(n(t.low)).append(',').append(t.vol).append(',').append(n(t.amount));
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 5; i++) {
                // the order book: a cent per level around the last price, sized by recent minutes' volume
                long v = s.index ? 0 : s.vol[last - i - 5 * side];
                double p = s.index ? 0 : t.close + (side == 0 ? -0.01 * i : 0.01 * (i + 1));
                b.append(',').append(v).append(',').append(n(p));
            }
        }
        return b.append(',').append(minuteTime(last)).toString();
    }

    Stock symbol(String sym) {
        return stocks.get(sym.trim().toUpperCase(Locale.US));
    }

    /** GetQuote.ashx?symbol=SH600000,SZ000001,... */
    Response quote(Request r) {
        StringBuilder out = new StringBuilder();
        for (String sym : r.p("symbol").split(",")) {
            Stock s = symbol(sym);
            if (s != null) out.append("hq_str_").append(s.code).append("=\"").append(s.name).append(',').append(record(s)).append("\";");
        }
        return Response.text(200, out.toString());
    }

    /** GetQuoteList.ashx: a block sorted by OrderKey 5014 (change) descending (OrderType 1) or ascending, paged. */
    Response quoteList(Request r) {
        String type = r.p("stocktype");
        List<Stock> list = block(type);
        if (!r.p("OrderKey").equals("5014")) list.clear();
        list.sort(Comparator.comparingDouble(Stock::change));
        if (r.p("OrderType").equals("1")) Collections.reverse(list);
        int start = intOf(r.p("StartIndex")), size = intOf(r.p("PageSize"));
        List<String> rows = new ArrayList<>();
        for (int i = start; i < Math.min(list.size(), start + size); i++) {
            Stock s = list.get(i);
            if (type.equals("31")) {
                // the short form: code, name, open, prev close, price, high, low, vol, bv1, bp1, sv1, sp1, date, time
                String[] f = record(s).split(",");
                String time = f[27];
                rows.add(s.code + "," + s.name + "," + String.join(",", f[0], f[1], f[2], f[3], f[4], f[5], f[7], f[8], f[17], f[18])
                        + "," + time.substring(0, time.indexOf(' ')) + "," + time.substring(time.indexOf(' ')));
            } else {
                rows.add(s.type + "," + s.code + "," + s.name + "," + record(s));
            }
        }
        return Response.text(200, "quotes=" + quoted(rows, false));
    }

    List<Stock> block(String type) {
        List<Stock> list = new ArrayList<>();
        for (Stock s : stocks.values()) if (s.blocks.contains(type)) list.add(s);
        return list;
    }

    /** GetMinuteData.ashx?SYMBOL=&datalen=: "t,price,cumVol,cumAmount", oldest first, ending in ",]. */
    Response minutes(Request r) {
        Stock s = symbol(r.p("SYMBOL"));
        List<String> rows = new ArrayList<>();
        if (s != null) {
            long vol = 0;
            double amount = 0;
            int from = Math.max(0, s.price.length - intOf(r.p("datalen")));
            for (int i = 0; i < s.price.length; i++) {
                vol += s.vol[i];
                amount += s.price[i] * s.vol[i];
                if (i >= from) rows.add(minuteTime(i) + "," + n(s.price[i]) + "," + vol + "," + n(amount));
            }
        }
        return Response.text(200, "minute=" + quoted(rows, true));
    }

    /** GetKLine.ashx?symbol=&klinetype=3 day|4 week|5 month|6 year&datalen=&startIndex=: newest first, ending in ",]. */
    Response kline(Request r) {
        Stock s = symbol(r.p("symbol"));
        List<String> rows = new ArrayList<>();
        int kt = intOf(r.p("klinetype"));
        if (s != null && kt >= 3 && kt <= 6) {
            List<Bar> days = new ArrayList<>(s.days);
            days.add(s.today(date));
            List<Bar> bars = new ArrayList<>();
            Object key = null;
            for (Bar d : days) {
                Object k = kt == 3 ? d.date : kt == 4 ? d.date.get(IsoFields.WEEK_BASED_YEAR) * 100 + d.date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                        : kt == 5 ? d.date.getYear() * 100 + d.date.getMonthValue() : d.date.getYear();
                Bar b = bars.isEmpty() ? null : bars.get(bars.size() - 1);
                if (b == null || !k.equals(key)) {
                    bars.add(new Bar(d.date, d.open, d.high, d.low, d.close, d.vol, d.amount));
                } else {
                    b.date = d.date;
                    b.high = Math.max(b.high, d.high);
                    b.low = Math.min(b.low, d.low);
                    b.close = d.close;
                    b.vol += d.vol;
                    b.amount += d.amount;
                }
                key = k;
            }
            Collections.reverse(bars);
            int start = intOf(r.p("startIndex")), len = intOf(r.p("datalen"));
            for (int i = start; i < Math.min(bars.size(), start + len); i++) {
                Bar b = bars.get(i);
                rows.add(b.date.format(DAY) + " 0:00:00," + n(b.open) + "," + n(b.high) + "," + n(b.low) + "," + n(b.close) + "," + b.vol + "," + n(b.amount));
            }
        }
        return Response.text(200, "kline=" + quoted(rows, true));
    }

    /** GetFenBiData.ashx?SYMBOL=&datalen=: the day's last trades "t,price,cumVol,cumAmount,buy1,sell1", oldest first. */
    Response ticks(Request r) {
        Stock s = symbol(r.p("SYMBOL"));
        List<String> rows = new ArrayList<>();
        if (s != null) {
            long vol = 0;
            double amount = 0;
            int from = Math.max(0, s.price.length - intOf(r.p("datalen")));
            for (int i = 0; i < s.price.length; i++) {
                vol += s.vol[i];
                amount += s.price[i] * s.vol[i];
                // Each minute of the grid gives one row here, with buy1 at that minute's price and
                // sell1 a cent above it, in place of the separate trades a live tick feed lists.
                if (i >= from) rows.add(minuteTime(i) + "," + n(s.price[i]) + "," + vol + "," + n(amount) + ","
                        + n(s.index ? 0 : s.price[i]) + "," + n(s.index ? 0 : s.price[i] + 0.01));
            }
        }
        return Response.text(200, "fenbi=" + quoted(rows, false));
    }

    /** GetNextQuote.ashx?symbol=&type=1 (next) | 0 (previous), in the data's order, wrapping round. */
    Response next(Request r) {
        List<Stock> all = new ArrayList<>(stocks.values());
        Stock s = symbol(r.p("symbol"));
        if (s == null) return Response.text(200, "quote=\"\"");
        int i = all.indexOf(s) + (r.p("type").equals("0") ? all.size() - 1 : 1);
        Stock t = all.get(i % all.size());
        return Response.text(200, "quote=\"" + t.type + "," + t.code + "," + t.name + "," + record(t) + "\"");
    }

    /** GetBlock.ashx?stocktype=: "type,code,name,jc" of every stock in the block. */
    Response block(Request r) {
        List<String> rows = new ArrayList<>();
        for (Stock s : block(r.p("stocktype"))) rows.add(s.type + "," + s.code + "," + s.name + "," + s.jc);
        return Response.text(200, "datas=" + quoted(rows, false));
    }

    /** ["a","b"] or, with trailing, ["a","b",] */
    static String quoted(List<String> rows, boolean trailing) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < rows.size(); i++) b.append(i > 0 ? "," : "").append('"').append(rows.get(i)).append('"');
        return b.append(trailing && !rows.isEmpty() ? ",]" : "]").toString();
    }

    static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
