/*
 * Stand-in for the native side of util.NativeAppLog, which belongs to the host program that
 * embeds the JVM. It provides the four JNI functions: API_Test starts numThreads native threads
 * that each queue three messages (types 0, 3 and 4); API_Poll hands the queued messages back
 * through NativeAppLog.submitLogMessage(). Built with gcc by NativeAppLogTest.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>

#define MAX_MSGS 256
#define MSGS_PER_THREAD 3

typedef struct { int type; int line; char text[96]; } msg_t;

static msg_t queue[MAX_MSGS];
static int count = 0;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static const int types[MSGS_PER_THREAD] = { 0, 3, 4 };

static void *worker(void *arg)
{
  long id = (long) arg;
  for (int i = 0; i < MSGS_PER_THREAD; i++) {
    pthread_mutex_lock(&lock);
    if (count < MAX_MSGS) {
      queue[count].type = types[i];
      queue[count].line = __LINE__;
      snprintf(queue[count].text, sizeof queue[count].text, "native thread %ld message %d", id, i);
      count++;
    }
    pthread_mutex_unlock(&lock);
  }
  return NULL;
}

JNIEXPORT jboolean JNICALL Java_util_NativeAppLog_API_1Initialize(JNIEnv *env, jobject self, jobject appLog)
{
  return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_util_NativeAppLog_API_1Stop(JNIEnv *env, jobject self, jobject appLog)
{
}

JNIEXPORT void JNICALL Java_util_NativeAppLog_API_1Poll(JNIEnv *env, jobject self, jobject appLog)
{
  msg_t taken[MAX_MSGS];
  int n;
  pthread_mutex_lock(&lock);
  n = count;
  for (int i = 0; i < n; i++) taken[i] = queue[i];
  count = 0;
  pthread_mutex_unlock(&lock);

  jclass cls = (*env)->GetObjectClass(env, appLog);
  jmethodID submit = (*env)->GetMethodID(env, cls, "submitLogMessage",
      "(ILjava/lang/String;ILjava/lang/String;Ljava/lang/String;)V");
  if (submit == NULL) return;
  for (int i = 0; i < n; i++) {
    jstring file = (*env)->NewStringUTF(env, "native_applog.c");
    jstring method = (*env)->NewStringUTF(env, "worker");
    jstring text = (*env)->NewStringUTF(env, taken[i].text);
    (*env)->CallVoidMethod(env, appLog, submit, taken[i].type, file, taken[i].line, method, text);
    (*env)->DeleteLocalRef(env, file);
    (*env)->DeleteLocalRef(env, method);
    (*env)->DeleteLocalRef(env, text);
  }
}

JNIEXPORT void JNICALL Java_util_NativeAppLog_API_1Test(JNIEnv *env, jobject self, jobject appLog,
                                                        jboolean bOn, jint numThreads)
{
  if (!bOn) return;
  for (long i = 0; i < numThreads; i++) {
    pthread_t t;
    if (pthread_create(&t, NULL, worker, (void *) i) == 0) pthread_detach(t);
  }
}
