package host;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The host's job scheduler: keeps the work items apps enqueue (JobIntentService.enqueueWork) so that
 * Host runs them, as the system would run the job. Listed in a module's robolectric.properties
 * ("shadows=host.JobWorkShadow").
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobWorkShadow extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /** One enqueued work item: the job's service and the work's intent. */
    public static final class Work {
        public final ComponentName service;
        public final Intent intent;

        Work(ComponentName service, Intent intent) {
            this.service = service;
            this.intent = intent;
        }
    }

    private static final List<Work> pending = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (pending) {
            pending.add(new Work(job.getService(), work.getIntent()));
        }
        return super.enqueue(job, work);
    }

    /** The work items enqueued since the last call, oldest first. */
    public static List<Work> take() {
        synchronized (pending) {
            List<Work> all = new ArrayList<>(pending);
            pending.clear();
            return all;
        }
    }
}
