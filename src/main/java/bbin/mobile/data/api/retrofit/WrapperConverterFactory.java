/*
 * Retrofit converter factory that defers to a Gson factory but reads every response body as a
 * WrapperResponse envelope. Request bodies go straight to Gson. For responses it asks Gson for a
 * converter of WrapperResponse<T>, where T is the type the service method declares, and wraps that
 * converter in a WrapperResponseConverter.
 */
package bbin.mobile.data.api.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class WrapperConverterFactory extends Converter.Factory {
    /**
     * The Gson factory that handles all real encoding and decoding.
     */
    public GsonConverterFactory factory;

    public WrapperConverterFactory(GsonConverterFactory converterFactory) {
        this.factory = converterFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        return this.factory.requestBodyConverter(type, annotationArr, annotationArr2, retrofit);
    }

    /**
     * For example, a method declared to return Foo gets Gson parsing WrapperResponse<Foo>.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // Wraps the requested type as WrapperResponse<type> for the delegate converter
        return new WrapperResponseConverter(this.factory.responseBodyConverter(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getOwnerType() {
                // A null owner marks WrapperResponse as a top-level type.
                return null;
            }

            @Override
            public Type getRawType() {
                return WrapperResponse.class;
            }
        }, annotationArr, retrofit));
    }
}
