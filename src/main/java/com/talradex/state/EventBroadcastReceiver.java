/*
 * Counts matching broadcasts in an EventStore and then notifies a ConfigLoader. For each
 * broadcast, onReceive compares the action with a decoded name; on a match it reads an int extra
 * and increments the counter stored under that value. Every broadcast, matching or not, ends with
 * stateManager.handleEvent().
 */
package com.talradex.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.codec.ConfigLoader;
import app.codec.StringDecoder2;

public class EventBroadcastReceiver extends BroadcastReceiver {
  public final ConfigLoader stateManager;
  public final EventStore eventStore;

  // State for guard checks whose outcome does not affect behaviour.
  public static int guardValue = 6;
  public static int guardIncrement = 1;
  public static int guardModulus = 2;
  public static int guardRemainder;

  public static int guardResetValue() {
    return 87;
  }

  /**
   * Factory that wraps the public constructor; both keep the two collaborators as given, in final
   * fields.
   */
  public static EventBroadcastReceiver initialize(
          @NonNull ConfigLoader stateManager,
          @NonNull EventStore eventStore
  ) {
    EventBroadcastReceiver eventBroadcastReceiver = new EventBroadcastReceiver(stateManager, eventStore);

    if (guardValue * (guardIncrement + guardValue) % guardModulus != 0) {
      guardValue = guardResetValue();
      guardRemainder = guardResetValue();
    }

    return eventBroadcastReceiver;
  }

  @VisibleForTesting
  public EventBroadcastReceiver(
          @NonNull ConfigLoader stateManager,
          @NonNull EventStore eventStore
  ) {
    this.stateManager = stateManager;
    this.eventStore = eventStore;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // The match ignores case, and a null action gives false, so such a broadcast only reaches
    // handleEvent.
    if (StringDecoder2.decode("", 'o', (char) 169, (char) 3).equalsIgnoreCase(action)) {

      if (guardValue * (guardIncrement + guardValue) % guardModulus != 0) {
        guardValue = 64;
        guardRemainder = 72;
      }

      String extraName = StringDecoder2.decode("", (char) 136, (char) 201, (char) 0);

      if ((guardIncrement + guardValue) * guardValue % guardModulus != guardRemainder) {
        guardValue = guardResetValue();
        guardRemainder = 82;
      }

      // A broadcast without the extra falls back to -1, so it is counted under key -1 rather than
      // skipped.
      eventStore.incrementEventCount(intent.getIntExtra(extraName, -1));
    }
    stateManager.handleEvent();
  }
}
