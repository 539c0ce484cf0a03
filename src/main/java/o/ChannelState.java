package o;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Tracks the bits, largest times and event times of a channel, per index.
 */
 final class ChannelState {
  /**
   * The channel key, used for the config checks.
   */
  private String key;

  /**
   * Whether this ChannelState was created without previously stored data.
   */
  private boolean fresh;
  BitSet enabledBits;
  private BitSet flagBits;
  /**
   * The largest time in seconds for each index.
   */
  private Map<Integer, Long> maxTimes;
  /**
   * The event times in seconds for each index.
   */
  private Map<Integer, List<Long>> eventTimes;
  /**
   * The previously stored data of the channel, if any.
   */
  private ChannelProtos.ChannelData config;
  /**
   * The {@link ChannelRegistry} which contains this channel.
   */
  private final ChannelRegistry owner;

  /**
   * Creates an empty channel state with no previously stored data.
   * @param owner The {@link ChannelRegistry} that uses this.
   * @param id The channel key.
   */
  ChannelState(ChannelRegistry owner, String id) {
    this.owner = owner;
    key = id;
    // A fresh state has no stored data, so build sets no previous data on its record.
    this.fresh = true;

    enabledBits = new BitSet();
    flagBits = new BitSet();

    maxTimes = new CompactMap<>();
    eventTimes = new CompactMap<>();
  }

  /**
   * Creates a channel state from previously stored data.
   * @param owner The {@link ChannelRegistry} that uses this.
   * @param id The channel key.
   * @param config The previously stored {@link ChannelProtos.ChannelData}.
   * @param enabledBits The enabled bits.
   * @param flagBits The flag bits.
   * @param maxTimes The largest times per index.
   * @param events Optional (i.e., {@code null}) event time per index.
   */
  ChannelState(
      ChannelRegistry owner,
      String id,
      ChannelProtos.ChannelData config,
      BitSet enabledBits,
      BitSet flagBits,
      Map<Integer, Long> maxTimes,
      Map<Integer, Long> events) {
    this.owner = owner;
    key = id;
    this.enabledBits = enabledBits;
    this.flagBits = flagBits;
    this.maxTimes = maxTimes;

    // Stored data holds at most one event time per index. Each time becomes a one-element list so
    // update can append to it.
    this.eventTimes = new CompactMap<>();
    if (events != null) {
      for (Integer pi : events.keySet()) {
        List<Long> times = new ArrayList<>();
        times.add(events.get(pi));
        eventTimes.put(pi, times);
      }
    }

    this.fresh = false;
    this.config = config;
  }

  /**
   * Applies an update to the bits and times of the channel.
   */
  final void update(ChannelUpdate update) {
    int platform = update.getIndex();
    // A null field in the update leaves that bit or time unchanged. A BitSet grows to fit any
    // non-negative index.
    if (update.flagValue != null) {
      flagBits.set(platform, update.flagValue);
    }

    if (update.enabledValue != null) {
      enabledBits.set(platform, update.enabledValue);
    }

    if (update.maxTime != null) {
      // Times only grow; they are kept in seconds.
      Long max = maxTimes.get(platform);
      // Integer division drops the milliseconds, so 1999 ms stores 1 s. A later update with a
      // smaller value is ignored.
      long seconds = update.maxTime / 1000;
      if ((max == null) || (seconds > max)) {
        maxTimes.put(platform, seconds);
      }
    }

    if (update.eventTime != null) {
      List<Long> times = eventTimes.get(platform);
      if (times == null) {
        // There are no times for this index yet.
        times = new ArrayList<>();
        eventTimes.put(platform, times);
      }

      // Clearing happens before the add, so the new time becomes the only entry for this index.
      if (update.shouldClearEvents()) {
        // Clear out the entire list.
        times.clear();
      }
      // The unique-events clear applies only when deduplication is enabled for this key.
      if (FeatureFlags.isSupported()
          && owner.getConfig()
          .isEnabled(key, ConfigFlags.DEDUPLICATE_EVENT_TIMES)
          && update.shouldClearUniqueEvents()) {
        times.clear();
      }
      // With deduplication enabled, each time is stored once.
      if (FeatureFlags.isSupported()
          && owner.getConfig().isEnabled(key, ConfigFlags.DEDUPLICATE_EVENT_TIMES)) {
        // This value is in seconds, like every stored time. The contains check scans the whole
        // list on each add.
        long day = update.eventTime / 1000;
        if (!times.contains(day)) {
          times.add(day);
        }
      } else {
        // Without deduplication, repeated times are all kept.
        times.add(update.eventTime / 1000);
      }
    }
  }

  /**
   * Builds a {@link ChannelProtos.ChannelRecord} for the current channel.
   *
   * @param id The id to set on the record.
   */
  final ChannelProtos.ChannelRecord build(int id) {
    ChannelProtos.ChannelRecord.Builder descriptor = ChannelProtos.ChannelRecord.newBuilder();
    descriptor.setId(id);
    descriptor.setFresh(fresh);
    if (config != null) {
      descriptor.setPreviousData(config);
    }
    ChannelProtos.ChannelData.Builder attrDescriptor = ChannelProtos.ChannelData.newBuilder()
         .setEnabledBits(BitSets.toLongs(enabledBits))
        .setFlagBits(BitSets.toLongs(flagBits));
    List<ChannelProtos.MaxTimeEntry> maxDescriptors =
        maxTimes == null
            ? null
            : new ArrayList<>(maxTimes.size());
    if (maxDescriptors != null) {
      for (int platform : maxTimes.keySet()) {
        maxDescriptors.add(
            ChannelProtos.MaxTimeEntry.newBuilder()
                 .setIndex(platform)
                 .setTime(maxTimes.get(platform))
                 .build());
      }
    }
    attrDescriptor.setMaxTimes(maxDescriptors);
    List<ChannelProtos.EventTimesEntry> timeDescriptors =
        eventTimes == null
            ? Collections.<ChannelProtos.EventTimesEntry>emptyList()
            : new ArrayList<ChannelProtos.EventTimesEntry>(eventTimes.size());
    if (eventTimes != null) {
      for (Integer i : eventTimes.keySet()) {
        ChannelProtos.EventTimesEntry.Builder timeDescriptor = ChannelProtos.EventTimesEntry.newBuilder().setIndex(i);
        List<Long> dayList = eventTimes.get(i);
        if (dayList != null) {
          // Times are stored in order.
          Collections.sort(dayList);
          timeDescriptor.setTimes(dayList);
        }
        // An index whose list is null still gets an entry, carrying only its index.
        timeDescriptors.add(timeDescriptor.build());
      }
    }
    attrDescriptor.setEventTimes(timeDescriptors);
    descriptor.setCurrentData(attrDescriptor);
    return descriptor.build();
  }
}
