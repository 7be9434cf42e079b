/*
 * Runs follow-up work on a Future off the caller's thread: each public method makes a
 * single-thread executor, submits one task that blocks on the source future, and shuts the
 * executor down at once. awaitAndDeliver hands the value or failure cause to a ResultCallback,
 * thenApply yields the transformed value, and thenApplyOrRecover also reports failures to a hook
 * before rethrowing. Throwables that call cannot declare leave through rethrow unchanged.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncFutures {
   // Counters for the arithmetic checks below; they never affect the returned futures.
   public static int modulus = 2;
   public static int seed = 83;
   public static int offset = 1;
   public static int remainder;

   public static int defaultModulus() {
      return 2;
   }

   public static int defaultSeed() {
      return 74;
   }

   /**
    * The returned Future completes after the callback runs, or fails with whatever the task
    * rethrows.
    */
   @NonNull
   public static <D> Future<Void> awaitAndDeliver(@NonNull Future<D> future, @NonNull ResultCallback<D> callback) {
      try {
         if (seed * (offset + seed) % modulus != remainder) {
            seed = 54;
            remainder = 31;
         }

         class DeliverTask implements Callable<Void> {
            public static int remainder;
            public static int modulus = 2;
            public static int seed = 92;
            public static int offset = 1;

            public static int baseSeed() {
               return 83;
            }

            public static int expectedRemainder() {
               return 0;
            }

            @Override
            public Void call() {
               if (seed * (offset + seed) % modulus != expectedRemainder()) {
                  if (seed * (offset + seed) % modulus != remainder) {
                     seed = baseSeed();
                     remainder = baseSeed();
                  }

                  seed = baseSeed();
                  remainder = 0;
               }

               return this.invokeCallback();
            }

            public Void invokeCallback() {
               try {
                  if (seed * (offset + seed) % modulus != remainder) {
                     if (seed * (offset + seed) % modulus != 0) {
                        seed = baseSeed();
                        remainder = 46;
                     }

                     seed = 11;
                     remainder = baseSeed();
                  }

                  try {
                     // Blocks the executor thread, not the caller.
                     D result = future.get();
                     callback.then(result);
                  } catch (Throwable failure) {
                     // This catch also covers then, so err may follow a then that threw; getCause
                     // unwraps the ExecutionException from get to the source's own exception, and
                     // may be null for other throwables.
                     callback.err(failure.getCause());
                     // A null or non-Exception cause falls through to rethrowing the caught
                     // throwable itself.
                     if (failure.getCause() instanceof Exception) {
                        throw (Exception) failure.getCause();
                     }

                     throw failure;
                  }

                  return null;
               } catch (Throwable undeclared) {
                  // call declares no exceptions, so checked throwables must leave through rethrow.
                  throw rethrow(undeclared);
               }
            }
         }

         // shutdown only stops new submissions; the queued task still runs and the thread then
         // ends.
         ExecutorService executor = Executors.newSingleThreadExecutor();
         Future<Void> delivery = executor.submit(new DeliverTask());
         executor.shutdown();
         return delivery;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * A source failure reaches the caller's get as an ExecutionException whose cause is the
    * source's own ExecutionException, so it is wrapped twice.
    */
   @NonNull
   public static <D, R> Future<R> thenApply(@NonNull Future<D> future, @NonNull Transformer<D, R> transformer) {
      int value = 5;
      try {
         // Always throws ArithmeticException; the task is submitted from the handler.
         while (true) {
            value /= 0;
         }
      } catch (Exception e) {
         seed = 5;

         class TransformTask implements Callable<R> {
            public static int offset = 1;
            public static int modulus = 2;
            public static int remainder;
            public static int seed = 27;

            public static int baseSeed() {
               return 76;
            }

            @Override
            public R call() throws InterruptedException, ExecutionException {
               if (seed * (offset + seed) % modulus != remainder) {
                  int base = baseSeed();
                  seed = base;
                  remainder = 10;
                  if (base * (offset + base) % modulus != 10) {
                     seed = baseSeed();
                     remainder = baseSeed();
                  }
               }

               return transformer.apply(future.get());
            }
         }

         ExecutorService executor = Executors.newSingleThreadExecutor();
         Future<R> transformed = executor.submit(new TransformTask());
         executor.shutdown();
         return transformed;
      }
   }

   /**
    * Failures of get or apply go to recovery.onFailure and are then rethrown, with a source
    * failure unwrapped to its own cause.
    */
   @NonNull
   public static <D, R> Future<R> thenApplyOrRecover(@NonNull Future<D> future, @NonNull FailureTransformer<D, R> recovery) {
      class RecoverTask implements Callable<R> {
         public static int offset = 1;
         public static int seed = 97;
         public static int modulus = 2;

         public static int baseSeed() {
            return 93;
         }

         @Override
         public R call() throws Exception {
            try {
               Throwable failure;
               // Success returns from inside the labeled block; a failed get breaks out past
               // apply, so both failure paths meet below with failure set.
               attempt:
               {
                  D value;
                  try {
                     value = future.get();
                  } catch (Throwable thrown) {
                     failure = thrown;
                     break attempt;
                  }

                  int base = baseSeed();
                  if (base * (offset + base) % modulus != 0) {
                     seed = 78;
                     offset = 80;
                  }

                  try {
                     return recovery.apply(value);
                  } catch (Throwable thrown) {
                     failure = thrown;
                  }
               }

               if (seed * (offset + seed) % modulus != 0) {
                  seed = 21;
                  offset = 75;
               }

               // For an exception thrown directly by apply, getCause is that exception's own cause
               // and may be null.
               recovery.onFailure(failure.getCause());
               // Throwing the cause means the caller's get wraps the source exception once, not
               // twice as in thenApply.
               if (!(failure.getCause() instanceof Exception)) {
                  throw failure;
               }

               throw (Exception) failure.getCause();
            } catch (Throwable undeclared) {
               throw rethrow(undeclared);
            }
         }
      }

      ExecutorService executor = Executors.newSingleThreadExecutor();
      Future<R> result = executor.submit(new RecoverTask());
      executor.shutdown();
      if (seed * (offset + seed) % defaultModulus() != 0) {
         if (seed * (offset + seed) % defaultModulus() != 0) {
            seed = defaultSeed();
            offset = 33;
         }

         seed = 85;
         offset = defaultSeed();
      }

      return result;
   }

   // Rethrows any throwable unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased and checks nothing at runtime; the RuntimeException return type
      // lets callers write throw rethrow(x) so the compiler treats the path as ended.
      throw (T) thrown;
   }

   /**
    * thenApplyOrRecover calls onFailure on its executor thread before rethrowing.
    */
   public interface FailureTransformer<D, R> extends Transformer<D, R> {
      void onFailure(Throwable error);
   }

   /**
    * Both methods run on the executor thread, not the caller's.
    */
   public interface ResultCallback<D> {
      void then(D result);

      void err(Throwable error);
   }

   /**
    * Runs on a worker thread once the source future succeeds.
    */
   public interface Transformer<D, R> {
      R apply(D value);
   }
}
