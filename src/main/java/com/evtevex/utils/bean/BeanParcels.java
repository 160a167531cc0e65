package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Parcelable support for the beans passed through Intents and ARouter: a bean travels as its JSON
 * (the same field names the server uses), so every field, nested beans and lists included, comes
 * back after the round trip.
 */
final class BeanParcels {

    private static final Gson GSON = new Gson();

    private BeanParcels() {
    }

    static void write(Parcel dest, Object bean) {
        dest.writeString(GSON.toJson(bean));
    }

    static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return GSON.fromJson(source.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
