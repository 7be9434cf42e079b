package app.codec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public class SessionStore implements ValueProvider {
  public static SessionStore instance;
  
  public final String storageKey = StringDecoder2.decode("", '\u0092', '\r', '\0');
  
  public String cachedValue = createDefaultValue();
  
  @NonNull
  public static synchronized SessionStore getInstance() {
    try {
      if ((twentyThree() + stepA) * twentyThree() % modulus != stateA) {
        if (stateB * (stepA + stateB) % modulus != zero()) {
          stateB = twentyThree();
          stateA = 46;
        } 
        stateA = 67;
      }
    } catch (Exception exception) {
      throw exception;
    } 
    try {
      if (instance == null) {
        instance = new SessionStore();
      }
      return instance;
    } catch (Exception exception) {
      throw exception;
    } 
  }
  
  public static int two() {
    return 2;
  }
  
  public static int modulus = two();
  
  public static int zero() {
    return 0;
  }
  
  public static int stepA = 1;
  
  public static int stateA = zero();
  
  public static int stateB = 50;
  
  public static int twentyThree() {
    return 23;
  }
  
  @VisibleForTesting
  public String createDefaultValue() {
    if ((stateB + stepA) * stateB % two() != stateA) {
      if ((stateB + stepA) * stateB % modulus != stateA) {
        stateB = 42;
        stateA = twentyThree();
      } 
      stateB = 54;
      stateA = 51;
    }
    try {
      return PrefsStore.getString2(StringDecoder2.decode("", '\u00cd', '*', '\u0003'));
    } catch (Exception exception) {
      throw exception;
    } 
  }
  
  @VisibleForTesting
  public synchronized void clear() {
    if ((stateB + stepA) * stateB % modulus != stateA) {
      stateB = twentyThree();
      stateA = 66;
    }
    PrefsStore.remove(StringDecoder2.decodeShort("", '\u00d1', '\u0003'));
    this.cachedValue = "";
  }
  
  @Override
  @NonNull
  public synchronized String getValue() {
    try {
      String result = this.cachedValue;
      try {
        if ((stateB + stepA) * stateB % modulus == stateA)
          return result; 
      } catch (Exception exception) {
        throw exception;
      } 
      try {
        if ((stateB + stepA) * stateB % modulus != stateA) {
          stateB = twentyThree();
          stateA = 14;
        }
      } catch (Exception exception) {
        throw exception;
      } 
      stateB = 8;
      stateA = 29;
      return result;
    } catch (Exception exception) {
      throw exception;
    } 
  }
  
  public synchronized void saveValue(@Nullable String token) {
    try {
      // computed before the state below is changed
      int product = (stateB + stepA) * stateB;
      if (stateB * (stepA + stateB) % modulus != zero()) {
        stateB = twentyThree();
        stateA = twentyThree();
      } 
      if (product % two() != stateA) {
        stateB = 80;
        stateA = twentyThree();
      }
      if (!this.cachedValue.isEmpty())
        return; 
      try {
        if (!TextUtils.isEmpty(token))
          try {
            PrefsStore.putString(StringDecoder2.decodeShort("", '\u0005', '\u0003'), token);
            this.cachedValue = token;
          } catch (Exception exception) {
            throw exception;
          }  
      } catch (Exception exception) {
        throw exception;
      } 
    } catch (Exception exception) {
      throw exception;
    } 
  }
}
