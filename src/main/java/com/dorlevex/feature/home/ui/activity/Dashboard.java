/*
 * Shows escalation and installation counts for this month, today and yesterday. onCreate binds the
 * layout and sends one screen-view event. It then fires a single asynchronous fetchPerformance
 * request. The Retrofit callback copies each non-null count into its own label as text. A toast
 * appears when the body is missing, when the body reports failure, or when the call itself fails.
 */
package com.dorlevex.feature.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.feature.home.bean.DashboardBean;
import com.dorlevex.feature.home.bean.DashboardResponse;

import app.databinding.BaseListBinding;

import app.network.ApiClient;
import app.network.InstallerApi;

import analytics.EventBuilder;
import analytics.Tracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dashboard extends AppCompatActivity {
    private InstallerApi apiService;
    private Tracker analyticsTracker;
    BaseListBinding dashboardBinding;

    /**
     * Public with a View parameter so the layout can name it as a click handler; it behaves like
     * the system back action.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Inflates the layout again through data binding; these bound views replace the ones set
        // just above, and all later text updates go to them.
        dashboardBinding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);

        apiService = ApiClient.getRetrofit().create(InstallerApi.class);
        // The application object must be MyApplication, otherwise this cast throws during
        // onCreate.
        analyticsTracker = ((MyApplication)(getApplication())).getTracker();

        analyticsTracker.setScreenName("InstallerDashboardActivity");
        analyticsTracker.send(new EventBuilder().build());

        Call<DashboardResponse> call = apiService.fetchPerformance();
        // Retrofit on Android delivers these callbacks on the main thread, which is why labels and
        // toasts are touched directly here.
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // A non-2xx reply has a null body, so it reaches the else branch together with a
                // parsed body whose isSuccess is false.
                if (response.body() != null && response.body().isSuccess()) {
                    // getData can be null even on success; the layout's default text is then kept.
                    DashboardBean dashboardBean = response.body().getData();
                    if (dashboardBean == null) {
                        return;
                    }
                    if (dashboardBean.getEscalationsDoneThisMonth() != null) {
                        // The +"" turns 7 into "7"; passing the int itself would make setText
                        // treat it as a string resource id.
                        dashboardBinding.textLabel1.setText(dashboardBean.getEscalationsDoneThisMonth()+"");
                    }
                    if (dashboardBean.getEscalationsDoneToday() != null) {
                        dashboardBinding.textLabel3.setText(dashboardBean.getEscalationsDoneToday()+"");
                    }

                    if (dashboardBean.getEscalationsDoneYesterday() != null) {
                        dashboardBinding.textLabel5.setText(dashboardBean.getEscalationsDoneYesterday()+"");
                    }
                    if (dashboardBean.getInstallationsDoneThisMonth() != null) {
                        // Installations fill labels 2, 4 and 6 while escalations fill 1, 3 and 5,
                        // each pair ordered month, today, yesterday.
                        dashboardBinding.textLabel2.setText(dashboardBean.getInstallationsDoneThisMonth()+"");
                    }
                    if (dashboardBean.getInstallationsDoneYesterday() != null) {
                        dashboardBinding.textLabel6.setText(dashboardBean.getInstallationsDoneYesterday()+"");
                    }
                    if (dashboardBean.getInstallionsDoneToday() != null) {
                        dashboardBinding.textLabel4.setText(dashboardBean.getInstallionsDoneToday()+"");
                    }

                } else {
                    // message() is the HTTP status text, which can be empty, giving just "Error
                    // Fetching. ".
                    if (response.message() != null) {
                        Toast.makeText(Dashboard.this, "Error Fetching. " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Reached on network errors or when the body cannot be converted; a null message
                // shows as "Error:null".
                Toast.makeText(Dashboard.this, "Error:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
