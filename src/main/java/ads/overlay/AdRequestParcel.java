/*
 * Holds the settings, device state and identifiers of one ad request as final fields, and writes
 * them into a Parcel in a layout tagged by field id. Apart from normalising two lists, the
 * constructor only stores what it is given. writeToParcel sends each object field through
 * ParcelWriter with its numeric id, and writes ints, longs, floats and booleans inline as a header
 * int followed by the value. CREATOR, an AdRequestParcelCreator, is the Parcelable.Creator that
 * builds instances from a parcel.
 */
package ads.overlay;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import client.ClientAdSize;
import client.ClientInfo;
import client.ClientRequest;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

public final class AdRequestParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
   public final int versionCode;
   public final Bundle requestBundle;
   public final ClientRequest request;
   public final ClientAdSize adSize;
   public final String adUnitId;
   public final ApplicationInfo applicationInfo;
   public final PackageInfo packageInfo;
   public final String queryId;
   public final String sdkVersion;
   public final String signals;
   public final VersionInfoParcel versionInfo;
   public final Bundle networkExtras;
   public final int networkType;
   /**
    * experimentIds keeps the caller's own list, as do audienceIds, adapterNames and pendingEvents,
    * so later changes to that list show through this field.
    */
   public final List experimentIds;
   /**
    * templateIds and categoryIds are never null, because the constructor replaces null with an
    * empty list and otherwise keeps a read-only view.
    */
   public final List templateIds;
   public final Bundle targeting;
   public final boolean testRequest;
   public final int screenWidth;
   public final int screenHeight;
   public final float screenDensity;
   public final String deviceDescription;
   public final long appStartTime;
   public final String requestOrigin;
   public final List categoryIds;
   public final String contentUrl;
   public final NativeOptionsParcel nativeOptions;
   public final long requestTime;
   public final String parentRequestId;
   public final float appVolume;
   public final boolean appMuted;
   public final int deviceOrientation;
   public final int previousAdCount;
   public final boolean customRendering;
   public final String sessionId;
   public final String requestSource;
   public final boolean preloaded;
   public final int retryCount;
   public final Bundle statsBundle;
   public final String slotId;
   public final ClientInfo clientInfo;
   public final boolean fullScreen;
   public final Bundle adapterExtras;
   public final String customTargeting;
   public final String publisherId;
   public final String appPackage;
   public final boolean lockScreen;
   public final List audienceIds;
   public final String pageId;
   public final List adapterNames;
   public final int frequencyCap;
   public final boolean backgrounded;
   public final boolean offline;
   public final boolean roaming;
   public final ArrayList pendingEvents;
   public final String requestJson;
   public final PrivacyParcel privacyInfo;
   public final String consentString;
   public final Bundle extraParams;

   /**
    * Parameter order differs from field order; for example, templateIds comes after nativeOptions,
    * so positional callers must follow this signature and not the field list.
    */
   public AdRequestParcel(int versionCode, Bundle requestBundle, ClientRequest request, ClientAdSize adSize, String adUnitId, ApplicationInfo applicationInfo, PackageInfo packageInfo, String queryId, String sdkVersion, String signals, VersionInfoParcel versionInfo, Bundle networkExtras, int networkType, List experimentIds, Bundle targeting, boolean testRequest, int screenWidth, int screenHeight, float screenDensity, String deviceDescription, long appStartTime, String requestOrigin, List categoryIds, String contentUrl, NativeOptionsParcel nativeOptions, List templateIds, long requestTime, String parentRequestId, float appVolume, boolean appMuted, int deviceOrientation, int previousAdCount, boolean customRendering, String sessionId, String requestSource, boolean preloaded, int retryCount, Bundle statsBundle, String slotId, ClientInfo clientInfo, boolean fullScreen, Bundle adapterExtras, String customTargeting, String publisherId, String appPackage, boolean lockScreen, List audienceIds, String pageId, List adapterNames, int frequencyCap, boolean backgrounded, boolean offline, boolean roaming, ArrayList pendingEvents, String requestJson, PrivacyParcel privacyInfo, String consentString, Bundle extraParams) {
      this.versionCode = versionCode;
      this.requestBundle = requestBundle;
      this.request = request;
      this.adSize = adSize;
      this.adUnitId = adUnitId;
      this.applicationInfo = applicationInfo;
      this.packageInfo = packageInfo;
      this.queryId = queryId;
      this.sdkVersion = sdkVersion;
      this.signals = signals;
      this.versionInfo = versionInfo;
      this.networkExtras = networkExtras;
      this.networkType = networkType;
      this.experimentIds = experimentIds;
      // Collections.unmodifiableList wraps the list rather than copying it, so the caller's list
      // can still change underneath; only writes through this field are blocked.
      this.templateIds = templateIds == null ? Collections.emptyList() : Collections.unmodifiableList(templateIds);
      this.targeting = targeting;
      this.testRequest = testRequest;
      this.screenWidth = screenWidth;
      this.screenHeight = screenHeight;
      this.screenDensity = screenDensity;
      this.deviceDescription = deviceDescription;
      this.appStartTime = appStartTime;
      this.requestOrigin = requestOrigin;
      this.categoryIds = categoryIds == null ? Collections.emptyList() : Collections.unmodifiableList(categoryIds);
      this.contentUrl = contentUrl;
      this.nativeOptions = nativeOptions;
      this.requestTime = requestTime;
      this.parentRequestId = parentRequestId;
      this.appVolume = appVolume;
      this.appMuted = appMuted;
      this.deviceOrientation = deviceOrientation;
      this.previousAdCount = previousAdCount;
      this.customRendering = customRendering;
      this.sessionId = sessionId;
      this.requestSource = requestSource;
      this.preloaded = preloaded;
      this.retryCount = retryCount;
      this.statsBundle = statsBundle;
      this.slotId = slotId;
      this.clientInfo = clientInfo;
      this.fullScreen = fullScreen;
      this.adapterExtras = adapterExtras;
      this.customTargeting = customTargeting;
      this.publisherId = publisherId;
      this.appPackage = appPackage;
      this.lockScreen = lockScreen;
      this.audienceIds = audienceIds;
      this.pageId = pageId;
      this.adapterNames = adapterNames;
      this.frequencyCap = frequencyCap;
      this.backgrounded = backgrounded;
      this.offline = offline;
      this.roaming = roaming;
      this.pendingEvents = pendingEvents;
      this.requestJson = requestJson;
      this.privacyInfo = privacyInfo;
      this.consentString = consentString;
      this.extraParams = extraParams;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The outer header opened here is closed by endHeader at the very end, so every field write
      // must sit between these two calls.
      int header = ParcelWriter.beginHeader(parcel, 20293);
      int intValue = this.versionCode;
      // Each inline primitive is written as a header int followed by the value, and the header
      // works out as size·65536 + id: 262145 = 4·65536 + 1 tags versionCode as field 1 with four
      // bytes, ahead of the helper call for id 2.
      parcel.writeInt(262145);
      parcel.writeInt(intValue);
      ParcelWriter.writeBundle(parcel, 2, this.requestBundle, false);
      ParcelWriter.writeParcelable(parcel, 3, this.request, flags, false);
      ParcelWriter.writeParcelable(parcel, 4, this.adSize, flags, false);
      ParcelWriter.writeString(parcel, 5, this.adUnitId, false);
      ParcelWriter.writeParcelable(parcel, 6, this.applicationInfo, flags, false);
      ParcelWriter.writeParcelable(parcel, 7, this.packageInfo, flags, false);
      ParcelWriter.writeString(parcel, 8, this.queryId, false);
      ParcelWriter.writeString(parcel, 9, this.sdkVersion, false);
      ParcelWriter.writeString(parcel, 10, this.signals, false);
      ParcelWriter.writeParcelable(parcel, 11, this.versionInfo, flags, false);
      ParcelWriter.writeBundle(parcel, 12, this.networkExtras, false);
      intValue = this.networkType;
      // 262157 = 4·65536 + 13, so networkType is field 13, between networkExtras (12) and
      // experimentIds (14).
      parcel.writeInt(262157);
      parcel.writeInt(intValue);
      ParcelWriter.writeList(parcel, 14, this.experimentIds, false);
      ParcelWriter.writeBundle(parcel, 15, this.targeting, false);
      // Booleans go out as a four-byte int, 1 or 0, here under 262160 = 4·65536 + 16.
      int flagValue = this.testRequest ? 1 : 0;
      parcel.writeInt(262160);
      parcel.writeInt(flagValue);
      intValue = this.screenWidth;
      parcel.writeInt(262162);
      parcel.writeInt(intValue);
      intValue = this.screenHeight;
      parcel.writeInt(262163);
      parcel.writeInt(intValue);
      float floatValue = this.screenDensity;
      // A float also takes four bytes: 262164 = 4·65536 + 20.
      parcel.writeInt(262164);
      parcel.writeFloat(floatValue);
      ParcelWriter.writeString(parcel, 21, this.deviceDescription, false);
      long longValue = this.appStartTime;
      // Longs carry size 8 in the header: 524313 = 8·65536 + 25 makes appStartTime field 25, and
      // ids 22 to 24 are not written at all.
      parcel.writeInt(524313);
      parcel.writeLong(longValue);
      ParcelWriter.writeString(parcel, 26, this.requestOrigin, false);
      ParcelWriter.writeList(parcel, 27, this.categoryIds, false);
      ParcelWriter.writeString(parcel, 28, this.contentUrl, false);
      ParcelWriter.writeParcelable(parcel, 29, this.nativeOptions, flags, false);
      ParcelWriter.writeList(parcel, 30, this.templateIds, false);
      longValue = this.requestTime;
      // 524319 = 8·65536 + 31 places requestTime at field 31, and the next id used is 33.
      parcel.writeInt(524319);
      parcel.writeLong(longValue);
      ParcelWriter.writeString(parcel, 33, this.parentRequestId, false);
      floatValue = this.appVolume;
      parcel.writeInt(262178);
      parcel.writeFloat(floatValue);
      intValue = this.deviceOrientation;
      parcel.writeInt(262179);
      parcel.writeInt(intValue);
      intValue = this.previousAdCount;
      parcel.writeInt(262180);
      parcel.writeInt(intValue);
      flagValue = this.customRendering ? 1 : 0;
      parcel.writeInt(262181);
      parcel.writeInt(flagValue);
      ParcelWriter.writeString(parcel, 39, this.sessionId, false);
      // appMuted is written here as field 40 (262184 = 4·65536 + 40), after sessionId's 39, even
      // though the constructor takes it right after appVolume.
      flagValue = this.appMuted ? 1 : 0;
      parcel.writeInt(262184);
      parcel.writeInt(flagValue);
      ParcelWriter.writeString(parcel, 41, this.requestSource, false);
      flagValue = this.preloaded ? 1 : 0;
      parcel.writeInt(262186);
      parcel.writeInt(flagValue);
      intValue = this.retryCount;
      parcel.writeInt(262187);
      parcel.writeInt(intValue);
      ParcelWriter.writeBundle(parcel, 44, this.statsBundle, false);
      ParcelWriter.writeString(parcel, 45, this.slotId, false);
      ParcelWriter.writeParcelable(parcel, 46, this.clientInfo, flags, false);
      flagValue = this.fullScreen ? 1 : 0;
      parcel.writeInt(262191);
      parcel.writeInt(flagValue);
      ParcelWriter.writeBundle(parcel, 48, this.adapterExtras, false);
      ParcelWriter.writeString(parcel, 49, this.customTargeting, false);
      ParcelWriter.writeString(parcel, 50, this.publisherId, false);
      ParcelWriter.writeString(parcel, 51, this.appPackage, false);
      flagValue = this.lockScreen ? 1 : 0;
      parcel.writeInt(262196);
      parcel.writeInt(flagValue);
      List audience = this.audienceIds;
      // audienceIds is written by hand as field 53, and only when it is non-null; a null list
      // leaves the field out entirely.
      if (audience != null) {
         int listHeader = ParcelWriter.beginHeader(parcel, 53);
         int size = audience.size();
         // The count comes first, then each element as a plain int; each element is cast to
         // Integer and unboxed, so a null element throws NullPointerException and a non-Integer
         // element throws ClassCastException.
         parcel.writeInt(size);

         for(int index = 0; index < size; ++index) {
            parcel.writeInt((Integer)audience.get(index));
         }

         // Closes the nested header opened for field 53 before the next field starts.
         ParcelWriter.endHeader(parcel, listHeader);
      }

      ParcelWriter.writeString(parcel, 54, this.pageId, false);
      ParcelWriter.writeList(parcel, 55, this.adapterNames, false);
      intValue = this.frequencyCap;
      parcel.writeInt(262200);
      parcel.writeInt(intValue);
      flagValue = this.backgrounded ? 1 : 0;
      parcel.writeInt(262201);
      parcel.writeInt(flagValue);
      flagValue = this.offline ? 1 : 0;
      parcel.writeInt(262202);
      parcel.writeInt(flagValue);
      flagValue = this.roaming ? 1 : 0;
      parcel.writeInt(262203);
      parcel.writeInt(flagValue);
      ParcelWriter.writeList(parcel, 60, this.pendingEvents, false);
      ParcelWriter.writeString(parcel, 61, this.requestJson, false);
      // privacyInfo jumps from id 61 to 63, so field 62 is never written.
      ParcelWriter.writeParcelable(parcel, 63, this.privacyInfo, flags, false);
      ParcelWriter.writeString(parcel, 64, this.consentString, false);
      ParcelWriter.writeBundle(parcel, 65, this.extraParams, false);
      ParcelWriter.endHeader(parcel, header);
   }
}
